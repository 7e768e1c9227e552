/*
 * Shows the first step of opening a partner account: a pull-to-refresh screen with a web page from
 * BaseService.PARTNER_OPEN_URL and the agent's name and address fetched through
 * PartnerService.getPartnerInfo. Each resume shows the loading dialog and fetches again, and each
 * swipe reloads the page and fetches again. Both requests use the shared myCallback, which clears
 * the dialog and the refresh spinner before reading the reply. The back icon posts the "left_open"
 * event on EventBus, and the button starts OpenPartnerTwoActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerTwoActivity;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class OpenPartnerOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_open_partner_one)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.web_open_partner_one)
    WebViewScroll webView;

    @BindView(R.id.tv_open_partner_one_name)
    TextView tvName;
    @BindView(R.id.tv_open_partner_one_address)
    TextView tvAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_partner_one;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        // Runs on every resume, including a return from OpenPartnerTwoActivity, so the name and
        // address are fetched again each time.
        PartnerService.getPartnerInfo(getActivity(), myCallback);
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
        // Returning true while the page is scrolled down makes a downward drag scroll the web
        // view; a pull starts a refresh only when scrollY is 0.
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
        // Any SSL error cancels the load, so the page is not shown when its certificate check
        // fails.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Also runs from onRefresh, which replaces the client and loads the URL again from the
        // start.
        webView.loadUrl(BaseService.PARTNER_OPEN_URL);
    }

    /**
     * Serves both onResume and onRefresh; it hides the loading dialog even after a swipe, where
     * none was shown.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            myCallback.mySuccess(UserApplication.instance, response);
            // The body is cast to UserResponse; status 1 is handled as success, and any other
            // status shows the server's message instead.
            UserResponse resp = (UserResponse) response.body();
            if (resp.status == 1) {
                AgentModel dm = (AgentModel) resp.getResult();
                // The name is only replaced when non-empty, so an empty name keeps the layout's
                // current text.
                if (!TextUtils.isEmpty(dm.name)) {
                    tvName.setText(dm.name);
                }
                // Parts are joined with no separator, e.g. province "A", city "B", area "C",
                // address "D" gives "ABCD".
                tvAddress.setText(dm.province + dm.city + dm.area + dm.address);
            } else {
                showToast(resp.message);
            }
        }
    };

    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_open_partner_one_back, R.id.btn_open_partner_one})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_partner_one_back:
                EventBus.getDefault().post("left_open");
                break;
            case R.id.btn_open_partner_one:
                startActivity(new Intent(getActivity(), OpenPartnerTwoActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // No loading dialog here; the swipe spinner shows progress until myCallback stops it.
        initWebView();
        PartnerService.getPartnerInfo(getActivity(), myCallback);
    }
}
