/*
 * Shows the partner's drivers in a paged, pull-to-refresh list filtered by review status, and lets
 * the user invite drivers by sharing a link to WeChat. List requests come from getListDatas for
 * page one or from onLoadMore for later pages. myCallback routes each reply by reqType to replace
 * or append rows, and a failed later page rolls currentPage back. The invite button fetches share
 * data through shareCallback, which opens the share dialog once a ShareModel arrives. onClick
 * handles the dialog's share rows, and each list row's button dials that driver's phone.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.MyCarrierAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.DriverModel;
import com.bj.zhidian.wuliu.user.bean.ShareModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.MyCarrierFilterPopWindow;
import com.bj.zhidian.wuliu.user.dialog.ShareDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the share dialog's rows.
 */
public class PSMyCarrierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_psmy_carrier_filter)
    TextView tvFilter;
    @BindView(R.id.psmy_carrier_recyclerview)
    SwipeRecyclerView recyclerView;

    private MyCarrierFilterPopWindow popWindow;
    private MyCarrierAdapter myAdapter;
    private List<DriverModel> lists = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Share responses go to shareCallback, so list responses in myCallback are routed by types 1
     * and 2.
     */
    private int reqType = 1;//1:刷新数据，2:加载数据
    private int totalPage;
    private int reqStatus;//1：审核中,2:审核通过，3：审核不通过 0：全部
    private ShareDialog shareDialog;
    /**
     * Set only from a successful share response; onClick reads its url, title and msg.
     */
    private ShareModel shareModel;
    /**
     * Created and registered with the app id in initView, before any share can be sent.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psmy_carrier;
    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(UserApplication.instance, UserApplication.WX_APP_ID, true);
        api.registerApp(UserApplication.WX_APP_ID);

        initPopWindow();

        initRecyclerView();

        initShareDialog();
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this);
        // Sets the dialog window's layout width to the display width, then passes this activity,
        // whose onClick handles the share rows.
        Display display = this.getWindowManager().getDefaultDisplay();
        Window win = shareDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = display.getWidth();// 设置宽度
        shareDialog.getDialogShare(this);
    }

    private void initPopWindow() {
        popWindow = new MyCarrierFilterPopWindow(this, itemOnClick);
    }


    /**
     * Always restarts at page one, so the callback replaces rows rather than appending.
     */
    private void getListDatas() {
        reqType = 1;
        currentPage = 1;
        PartnerService.getPSCarrier(currentPage, reqStatus, PSMyCarrierActivity.this, myCallback);
    }

    @OnClick({R.id.iv_psmy_carrier_back, R.id.tv_psmy_carrier_filter, R.id.btn_ps_invite_driver})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_psmy_carrier_back:
                finish();
                break;
            case R.id.tv_psmy_carrier_filter:
                popWindow.showAtLocation(tvFilter, Gravity.TOP | Gravity.RIGHT, 40,
                        tvFilter.getHeight() + 40);
                break;
            case R.id.btn_ps_invite_driver:
                // Hidden again by shareCallback when the share response arrives.
                showLoadingDialog();
                // The share request has its own callback, so a pending list response still goes to
                // its list handler.
                UserService.getShareURL(this, "driver", shareCallback);
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyCarrierAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // Example: totalPage 3 and currentPage 2 request page 3; with totalPage 0, before
                // any response, or 1, load-more does nothing.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage++;
                    // Tells myCallback to append and, on failure, to step currentPage back.
                    reqType = 2;
                    PartnerService.getPSCarrier(currentPage, reqStatus, PSMyCarrierActivity.this, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popWindow.dismiss();
            // An unlisted id keeps the current reqStatus; the list then reloads from page one.
            switch (view.getId()) {
                case R.id.tv_pop_carrier_all:
                    reqStatus = 0;
                    break;
                case R.id.tv_pop_carrier_auditing:
                    reqStatus = 1;
                    break;
                case R.id.tv_pop_carrier_audit_pass:
                    reqStatus = 2;
                    break;
                case R.id.tv_pop_carrier_audit_no_pass:
                    reqStatus = 3;
                    break;
            }
            getListDatas();
        }
    };

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();

            hideFailView();
            // Hands the response to JsonCallback's mySuccess before the body is cast.
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse resBody = (UserResponse) response.body();
            if (resBody.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(resBody);
                        break;
                    case 2:
                        handleLoadMsg(resBody);
                        break;
                }
            } else {
                // Example: a failed request for page 3 sets currentPage back to 2, so the next
                // load-more asks for page 3 again; refreshes need no rollback because they restart
                // at page 1.
                if (reqType == 2) {
                    currentPage--;
                }
                showFailView(resBody.getMessage());
            }
            // Called on both branches so the list always leaves its refreshing or loading state.
            recyclerView.complete();
        }
    };

    private JsonCallback shareCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            shareCallback.mySuccess(UserApplication.instance, response);
            UserResponse resBody = (UserResponse) response.body();
            if (resBody.status == 1) {
                handleShareMsg(resBody);
            } else {
                // Share failures show a toast rather than the fail view, so the list stays as it
                // is.
                showToast(resBody.getMessage());
            }
        }
    };

    private void handleShareMsg(UserResponse resBody) {
        shareModel = (ShareModel) resBody.result;
        // A null result opens no dialog, so onClick only runs once shareModel is set.
        if (shareModel != null) {
            shareDialog.show();
        }
    }

    private void handleRefreshMsg(UserResponse resBody) {
        lists.clear();
        myAdapter.clearAdapterDatas();
        lists = (List<DriverModel>) resBody.result;
        totalPage = resBody.totalPage;
        myAdapter.addDriverDatas(lists);
        // The listener reads lists when tapped, so it dials the driver at that position in the
        // current lists; ACTION_DIAL opens the dialer with the number filled in.
        myAdapter.setBtnListener(new ItemButtonListener() {
            @Override
            public void onBtnClick(View view, int position) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lists.get(position).getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PSMyCarrierActivity.this.startActivity(intent);
            }
        });
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // 10 acts as the page size; for example 7 drivers are shown and marked as no more.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");
            }
        }
    }

    private void handleLoadMsg(UserResponse resBody) {
        List<DriverModel> tempList = (List<DriverModel>) resBody.getResult();
        for (int i = 0; i < tempList.size(); i++) {
            lists.add(tempList.get(i));
        }
        totalPage = resBody.totalPage;
        myAdapter.addDriverDatas(tempList);
        // Example: totalPage 3 gives a limit of 20; 20 rows after page 2 stop loading and allow
        // another page, while page 3 adding 4 makes 24 and shows no more.
        if (lists.size() > 10 * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();//刷新数据 需加
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any share attempt, even when WeChat is missing.
        shareDialog.dismiss();
        switch (v.getId()) {
            case R.id.ll_dialog_share_weixin:
                if (isWXAppInstalledAndSupported()) {//判断是否有微信
                    // The shared link is the server url with empNo set to the user's code; the two
                    // rows differ only in the last argument, 0 here and 1 for the circle row.
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.shipperUserCode,
                            shareModel.title, shareModel.msg, "", 0);
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.ll_dialog_share_circle:
                if (isWXAppInstalledAndSupported()) {
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.shipperUserCode,
                            shareModel.title, shareModel.msg, "", 1);
                } else {
                    showToast("请先安装微信");
                }
                break;
        }
    }
}
