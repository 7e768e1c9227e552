/*
 * The list loads page 1 on a refresh or a filter change and appends later pages on scroll, keeping
 * currentPage, totalPage and the DriverModel list in step with the adapter. Refresh and load more
 * share myCallback, and each sets reqType before its request. The invite button uses
 * shareCallback, whose reply opens the share dialog, and the dialog's buttons come back through
 * onClick. A NO_NETWORK string event hides the list behind a fail view until the next list reply
 * makes it visible again.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists partners by page with a status filter and shares an invite link through WeChat; list
 * replies are dispatched on reqType.
 */
public class MyPartnerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_my_partner_filter)
    TextView tvFilter;
    @BindView(R.id.my_partner_recyclerview)
    SwipeRecyclerView recyclerView;

    private MyCarrierFilterPopWindow popWindow;
    private MyCarrierAdapter myAdapter;
    /**
     * Backs both the adapter's data and the dial lookup by position; a refresh swaps in the
     * reply's list object.
     */
    private List<DriverModel> lists = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Set from each list reply and 0 until the first one, which keeps load more off.
     */
    private int totalPage;
    /**
     * 1 means a refresh and 2 means load more; the share link has its own callback.
     */
    private int reqType = 1;
    /**
     * Status filter sent with every list request: 0 for all, 1 to 3 from the filter menu; it is
     * kept across refreshes.
     */
    private int reqStatus;
    private IWXAPI api;
    private ShareModel shareModel;
    private ShareDialog shareDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner;
    }

    @Override
    protected void initView() {
        // The app is registered with WeChat here, before any share can run.
        api = WXAPIFactory.createWXAPI(UserApplication.instance, UserApplication.WX_APP_ID, true);
        api.registerApp(UserApplication.WX_APP_ID);
        initPopWindow();
        initRecyclerView();
        initShareDialog();
    }

    private void initPopWindow() {
        popWindow = new MyCarrierFilterPopWindow(this, itemOnClick);
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = shareDialog.getWindow().getAttributes();
        // Full screen width; the cast only turns the value into an int.
        lay.width = (int) (display.getWidth());
        shareDialog.getDialogShare(this);
    }

    private void getListDatas() {
        // Resets to page 1, so a refresh or a new filter drops any paging done so far.
        reqType = 1;
        currentPage = 1;
        PartnerService.getMyPartner(currentPage, reqStatus, this, myCallback);
    }

    @OnClick({R.id.iv_my_partner_back, R.id.tv_my_partner_filter, R.id.btn_invite_partner})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_my_partner_back:
                finish();
                break;
            case R.id.tv_my_partner_filter:
                // Offsets are in pixels from the top right corner: with a filter view 96 px high,
                // the popup sits 40 px in and 136 px down.
                popWindow.showAtLocation(tvFilter, Gravity.TOP | Gravity.RIGHT, 40//offX
                        , 40 + tvFilter.getHeight());//offY
                break;
            case R.id.btn_invite_partner:
                showLoadingDialog();
                // The share link has its own callback, and shareCallback never reads reqType or
                // changes the list paging.
                UserService.getShareURL(this, "partner", shareCallback);
                break;
        }
    }


    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap on an id not listed below keeps the previous filter but still reloads page 1.
            popWindow.dismiss();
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
                // No request once the last page is reached: with totalPage 3 and currentPage 3
                // nothing is sent, and a single page never loads more.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    // The page is advanced before the reply, and myCallback steps it back if the
                    // server reports a failure.
                    currentPage++;
                    reqType = 2;
                    PartnerService.getMyPartner(currentPage, reqStatus, MyPartnerActivity.this, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    private void handleShareMsg(UserResponse response) {
        shareModel = (ShareModel) response.result;
        if (shareModel != null) {
            shareDialog.show();
        }
    }

    private void handleRefreshMsg(UserResponse response) {
        lists.clear();
        myAdapter.clearAdapterDatas();
        // The reply's list replaces the field rather than filling it, so later dial taps and
        // load-more appends use the new object.
        lists = (List<DriverModel>) response.result;
        totalPage = response.totalPage;
        myAdapter.addDriverDatas(lists);

        // The listener reads lists at tap time, so it also covers items from pages appended later.
        myAdapter.setBtnListener(new ItemButtonListener() {
            @Override
            public void onBtnClick(View v, int position) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lists.get(position).getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // This assumes 10 items per page, so a first page of fewer than 10 shows no more to
            // load.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");
            }
        }
    }

    private void handleLoadMsg(UserResponse response) {
        List<DriverModel> list = (List<DriverModel>) response.getResult();
        // Appends to lists one item at a time and to the adapter in one batch, keeping both in the
        // same order.
        for (int i = 0; i < list.size(); i++) {
            lists.add(list.get(i));
        }

        totalPage = response.totalPage;
        myAdapter.addDriverDatas(list);

        // Treats the data as complete once it holds more items than the full pages before the
        // last: with totalPage 3, 25 items (more than 20) ends loading, while exactly 20 after
        // page 2 keeps it open.
        if (lists.size() > (totalPage - 1) * 10) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread whichever thread posts the event, since it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("NO_NETWORK".equals(msg)) {
            if (recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            // The list stays hidden until the next myCallback reply makes it visible again.
            recyclerView.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        recyclerView.setRefreshing(true);
    }

    private JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {

            // Undoes the hiding done by the NO_NETWORK event, for a success and a failure alike.
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse res = (UserResponse) response.body();
            if (res.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(res);
                        break;
                    case 2:
                        handleLoadMsg(res);
                        break;
                }
            } else {
                // A failed load more undoes the page step made in onLoadMore, so the next scroll
                // asks for the same page again.
                if (reqType == 2) {
                    currentPage--;
                }
                showFailView(res.getMessage());
            }
            // Called for both outcomes, so the refresh or load-more state always ends.
            recyclerView.complete();
        }
    };

    private JsonCallback shareCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            shareCallback.mySuccess(UserApplication.instance, response);
            UserResponse res = (UserResponse) response.body();
            // On success the dialog opens only if the reply carried a share model.
            if (res.status == 1) {
                handleShareMsg(res);
            } else {
                showToast(res.getMessage());
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Any tap in the share dialog closes it, even one on neither share target.
        shareDialog.dismiss();
        switch (view.getId()) {
            case R.id.ll_dialog_share_circle:
                if (isWXAppInstalledAndSupported()) {
                    // The link gets the partner's user code as an empNo query; the circle target
                    // passes 1 as the last argument, and the chat target below passes 0.
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.partnerUserCode
                            , shareModel.title, shareModel.msg, "", 1);
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.ll_dialog_share_weixin:
                if (isWXAppInstalledAndSupported()) {
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.partnerUserCode
                            , shareModel.title, shareModel.msg, "", 0);
                } else {
                    showToast("请先安装微信");
                }
                break;
        }
    }


}
