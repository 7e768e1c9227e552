/*
 * Shows the second step: the award web page from BaseService.PARTNER_AWARD_URL, the agent's name
 * and address, and an agreement check box. The button sends PartnerService.openPartner only while
 * the box is ticked. Info fetches and the open request share one reply handler, myCallback, which
 * chooses its handling by the field reqType: 0 for info and 1 for opening. Each request goes out
 * through callbackFor, whose wrapper writes its own type back into reqType before delegating. A
 * successful open caches the returned partner fields through PhoneUtils, starts PartnerActivity
 * and finishes the host activity.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerActivity;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.PartnerModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

public class OpenPartnerTwoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_open_partner_two)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.web_open_partner_two)
    WebViewScroll webView;

    @BindView(R.id.tv_open_partner_two_name)
    TextView tvName;
    @BindView(R.id.tv_open_partner_two_address)
    TextView tvAddress;
    @BindView(R.id.check_open_partner_two)
    CheckBox cbAgree;

    /**
     * 0 routes a reply to handlePartnerInfo, 1 to handlePartnerStatus; any other value gets no
     * handling beyond clearing the dialog and spinner.
     */
    private int reqType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_partner_two;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the call so callbackFor captures 0 for this request.
        reqType = 0;
        showLoadingDialog();
        PartnerService.getPartnerInfo(getActivity(), callbackFor(reqType));
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
        // Lets the pull gesture start a refresh only when the web view is at scrollY 0.
        mSwipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                if (webView.getScrollY() > 0) {
                    return true;
                }
                return false;
            }
        });
    }

    private void initWebView() {
        // Any SSL error cancels the page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.loadUrl(BaseService.PARTNER_AWARD_URL);
    }

    /**
     * No request is given this callback directly; it is reached through callbackFor, which sets
     * reqType first.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 0:
                    handlePartnerInfo(response);
                    break;
                case 1:
                    handlePartnerStatus(response);
                    break;
            }
        }
    };

    /** Sets reqType back to the type a request was sent with before its reply is routed. */
    private JsonCallback callbackFor(final int type) {
        // Example: a swipe sends info (type 0), then a tap sets reqType to 1 and sends open. If
        // the info reply arrives last, its wrapper sets reqType back to 0, so it goes to
        // handlePartnerInfo and not handlePartnerStatus.
        return new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                reqType = type;
                myCallback.onSuccess(response);
            }
        };
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_open_partner_two_back, R.id.ll_open_partner_two_protocol, R.id.btn_open_partner_two})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_partner_two_back:
                getActivity().finish();
                break;
            case R.id.ll_open_partner_two_protocol:
                // Tapping the protocol row flips the check box, the same as tapping the box
                // itself.
                if (cbAgree.isChecked()) {
                    cbAgree.setChecked(false);
                } else {
                    cbAgree.setChecked(true);
                }
                break;
            case R.id.btn_open_partner_two:
                // With the box unticked, no request is sent and a toast asks the user to agree
                // first.
                if (cbAgree.isChecked()) {
                    // Set before callbackFor runs so the wrapper captures 1 for the open request.
                    reqType = 1;
                    showLoadingDialog();
                    PartnerService.openPartner(getActivity(), callbackFor(reqType));
                } else {
                    showToast("请同意以上协议和政策奖励");
                }
                break;
        }
    }

    private void handlePartnerStatus(Response response) {
        UserResponse resp = (UserResponse) response.body();
        // On status 1 the result is cast to PartnerModel, and its four fields are cached before
        // PartnerActivity starts.
        if (resp.status == 1) {
            PartnerModel pm = (PartnerModel) resp.getResult();
            PhoneUtils.cachePartnerType(UserApplication.instance, pm.partnerType);
            PhoneUtils.cachePartnerUserCode(UserApplication.instance, pm.userCode);
            PhoneUtils.cachePartnerNickname(UserApplication.instance, pm.name);
            PhoneUtils.cachePartnerStatus(UserApplication.instance, pm.status);

            startActivity(new Intent(getActivity(), PartnerActivity.class));
            // Finishing the host removes it from the back stack, so Back from PartnerActivity does
            // not return to this step.
            getActivity().finish();
        } else {
            showToast(resp.message);
        }
    }

    private void handlePartnerInfo(Response response) {
        UserResponse resp = (UserResponse) response.body();
        if (resp.status == 1) {
            AgentModel dm = (AgentModel) resp.getResult();
            if (!TextUtils.isEmpty(dm.name)) {
                tvName.setText(dm.name);
            }
            // Parts are joined without separators, e.g. "A"+"B"+"C"+"D" gives "ABCD"; an empty
            // name keeps the current text.
            tvAddress.setText(dm.province + dm.city + dm.area + dm.address);
        } else {
            showToast(resp.message);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the page, then fetches info as type 0 without a loading dialog; the swipe
        // spinner is stopped in myCallback.
        initWebView();
        reqType = 0;
        PartnerService.getPartnerInfo(getActivity(), callbackFor(reqType));
    }
}
