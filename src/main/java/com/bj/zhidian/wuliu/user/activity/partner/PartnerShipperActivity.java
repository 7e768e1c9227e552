/*
 * Shows the partner's shippers in a pull-to-refresh list that loads more pages on scroll. A filter
 * popup narrows the list by audit and contract status, an item button dials a shipper, and an
 * invite button shares a link to WeChat. Refreshes and filter changes restart at page 1. Load-more
 * bumps currentPage, and a failed load-more undoes that bump. queryType and shipperStatus persist
 * between requests, so later pages keep the filter that was last chosen. The share link arrives
 * through its own callback, and the share dialog's buttons come back to onClick.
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
import com.bj.zhidian.wuliu.user.adapter.PartnerShipperAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.PShipperListModel;
import com.bj.zhidian.wuliu.user.bean.ShareMiniProgramModel;
import com.bj.zhidian.wuliu.user.bean.ShareModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.PShipperFilterPopWindow;
import com.bj.zhidian.wuliu.user.dialog.ShareDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of the partner's shippers, with a filter popup and WeChat sharing. One shared
 * callback serves the list requests, and reqType records which kind of request is in flight.
 */
public class PartnerShipperActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows currently shown. A refresh replaces this reference with the server's list, and a
     * load-more appends to it. The dial button reads phone numbers from it by adapter position.
     */
    private List<PShipperListModel> lists = new ArrayList<>();
    private PartnerShipperAdapter myAdapter;

    /**
     * Page numbers start at 1. Load-more increments this value before sending the request, and a
     * failed response takes the increment back.
     */
    private int currentPage = 1;
    /**
     * Total page count from the server. It is updated from every successful list response.
     */
    private int totalPage;
    /**
     * 1 = refresh, 2 = load more, 4 = mini-program share. This must be set before each list
     * request because the callback dispatches on its current value.
     */
    private int reqType = 1;
    private int queryType = 0;//商家分粉丝类型 0代表 全部 1代表 认证信息审核中 2代表 认证成功
    private int shipperStatus = 0;//筛选类型，若只查询实名商家 则 1 试用商家 2 正式签约商家

    private PShipperFilterPopWindow popWindow;//我的粉丝查询的筛选状态
    private ShareDialog shareDialog;
    private ShareModel shareModel;
    private ShareMiniProgramModel miniProgramModel;

    @BindView(R.id.tv_partner_shipper_filter)
    TextView tvFilter;
    @BindView(R.id.partner_shipper_recyclerview)
    SwipeRecyclerView recyclerView;

    /**
     * Handles every list response. It first shows the list and clears the loading and fail views,
     * then branches on the status and on reqType. complete() runs in both branches, so the refresh
     * or load indicator always stops.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // 显示UI
            recyclerView.setVisibility(View.VISIBLE);
            // 隐藏加载等待对话框
            hideLoadingDialog();
            hideFailView();

            myCallback.mySuccess(UserApplication.instance, response);
            // The body is cast without a check, so list requests must return a UserResponse.
            UserResponse serverResponse = (UserResponse) response.body();
            if (serverResponse.status == 1) {//正常取到数据后的处理
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(serverResponse);
                        break;
                    case 2:
                        handleLoadMsg(serverResponse);
                        break;
                    case 4:
                        handleShareMiniMsg(serverResponse);
                        break;
                }
            } else {
                // This undoes the bump from onLoadMore. For example, if page 3 fails, currentPage
                // drops back to 2 and the next scroll asks for page 3 again. A failed refresh has
                // nothing to undo.
                if (reqType == 2) {
                    currentPage--;
                }
                showFailView(serverResponse.getMessage());
            }
            recyclerView.complete();
        }
    };

    /**
     * A separate callback for the invite link, so a share response never touches reqType, paging
     * or the list. On failure it only shows a toast.
     */
    private JsonCallback shareCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            shareCallback.mySuccess(UserApplication.instance, response);
            UserResponse serverResponse = (UserResponse) response.body();
            if (serverResponse.status == 1) {
                handleShareMsg(serverResponse);
            } else {
                showToast(serverResponse.getMessage());
            }
        }
    };

    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //隐藏窗口
            popWindow.dismiss();
            showLoadingDialog();
            //获取到筛选类型
            switch (view.getId()) {
                case R.id.tv_pop_ps_all:
                    queryType = 0;
                    shipperStatus = 0;
                    break;
                case R.id.tv_pop_ps_auditing:
                    queryType = 1;
                    shipperStatus = 0;
                    break;
                case R.id.tv_pop_ps_shiyong:
                    queryType = 2;
                    shipperStatus = 1;
                    break;
                case R.id.tv_pop_ps_zhengshi:
                    queryType = 2;
                    shipperStatus = 2;
                    break;
            }
            //请求列表数据
            getListDatas();
        }
    };
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_shipper;
    }

    @Override
    protected void initView() {
        // The WeChat API object is created and registered with the app id. ShareUtils later uses
        // it to send share requests.
        api = WXAPIFactory.createWXAPI(UserApplication.instance, UserApplication.WX_APP_ID, true);
        api.registerApp(UserApplication.WX_APP_ID);
        initPopWindow();//初始化popwindow
        EventBus.getDefault().register(this);
        initRecyclerView();
        ///初始化弹窗
        initShareDialog();
    }

    /**
     * 初始化popwindow
     */
    private void initPopWindow() {
        // The popup gets itemOnClick, so choosing a filter dismisses the popup, shows the loading
        // dialog and reloads the list.
        popWindow = new PShipperFilterPopWindow(this, itemOnClick);
    }
    private void initShareDialog() {
        // 分享弹窗对象
        shareDialog = new ShareDialog(this);
        // 弹窗宽度设为屏幕宽度
        WindowManager manager=getWindowManager();
        Display display=manager.getDefaultDisplay();
        // The dialog's layout params are given the display width, which is meant to make the share
        // dialog fill the screen horizontally.
        WindowManager.LayoutParams params=shareDialog.getWindow().getAttributes();
        params.width=display.getWidth();
        // getDialogShare receives this activity, and the share buttons' clicks land in onClick
        // below.
        shareDialog.getDialogShare(this);
    }
    /**
     * 获取列表数据
     */
    private void getListDatas() {
        // Both values are reset before the request, so the callback treats the response as a
        // replacement of the whole list.
        reqType = 1;
        currentPage = 1;
        PartnerService.getMyShipper(currentPage, queryType, shipperStatus, this, myCallback);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(
                getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new PartnerShipperAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);//加载更多
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                    getListDatas();
            }

            @Override
            public void onLoadMore() {
                // More pages are requested only while some remain. For example, with totalPage 3
                // and currentPage 2 it asks for page 3, and with currentPage 3 it does nothing.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();

                    currentPage += 1;
                    // reqType must be set before the request, so that myCallback appends the rows
                    // instead of replacing the list.
                    reqType = 2;
                    PartnerService.getMyShipper(currentPage, queryType, shipperStatus, PartnerShipperActivity.this, myCallback);
                }
            }
        });
        //自动执行刷新
        recyclerView.setRefreshing(true);
    }

    // 处理分享数据

    private void handleShareMiniMsg(UserResponse<ShareMiniProgramModel> serverResponse) {
        // The result is kept in a field, and the share dialog is shown only when it is non-null.
        miniProgramModel = serverResponse.result;
        if (miniProgramModel != null) {

            shareDialog.show();
        }

    }

    private void handleShareMsg(UserResponse<ShareModel> serverResponse) {
        // The share buttons in onClick build their link from shareModel, so it is set here before
        // the dialog opens.
        shareModel = serverResponse.result;
        if (shareModel != null) {

            shareDialog.show();
        }
    }

    //处理刷新加载数据

    private void handleRefreshMsg(UserResponse<List<PShipperListModel>> serverResponse) {
        // The old rows are cleared from both the list and the adapter before the new page is
        // added, so a refresh never duplicates entries.
        lists.clear();
        myAdapter.clearAdapterDatas();
        lists = serverResponse.result;
        totalPage = serverResponse.totalPage;
        myAdapter.addShipperDatas(lists);
        // The listener is attached again on each refresh. It looks up the phone number in lists at
        // the clicked position, and ACTION_DIAL opens the dialer with the number filled in without
        // placing the call.
        myAdapter.setBtnListener(new ItemButtonListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // 联系商家
                Intent intent = (new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + lists.get(position).getUserPhone())));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // An empty first page shows the empty view instead of the list rows.
        if (lists.size() == 0) {
            showEmptyView();//没有数据则显示默认图片
        } else {
            hideEmptyView();
            // A first page of fewer than 10 items is treated as the last page. This assumes a page
            // size of 10.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");

            }
        }
    }

    /**
     * 处理加载更多数据
     */
    private void handleLoadMsg(UserResponse<List<PShipperListModel>> serverResponse) {
        // The new page is appended to lists and handed to the adapter.
        List<PShipperListModel> result = serverResponse.getResult();
        for (int i = 0; i < result.size(); i++) {
            lists.add(result.get(i));
        }
        totalPage = serverResponse.totalPage;
        myAdapter.addShipperDatas(result);
        // The end test assumes 10 rows per page. For example, with totalPage 3 the threshold is
        // 20, and once more than 20 rows are loaded the list reports that no more pages remain.
        if (lists.size() > (totalPage - 1 ) * 10){
            recyclerView.onNoMore("");
        } else {

            // If pages remain, the loading-more indicator stops and the adapter redraws.
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_partner_shipper_back, R.id.tv_partner_shipper_filter, R.id.btn_ps_invite_shipper})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_partner_shipper_back:
                finish();
                break;
            case R.id.tv_partner_shipper_filter:
                //显示窗口
                popWindow.showAtLocation(tvFilter, Gravity.TOP | Gravity.RIGHT,
                        40, tvFilter.getHeight() + 40);
                break;
            case R.id.btn_ps_invite_shipper:
                // The loading dialog is hidden again in shareCallback.
                showLoadingDialog();
                // The share response arrives in shareCallback and opens the dialog when
                // the result is non-null.
                UserService.getShareURL(this, "shipper", shareCallback);
                break;
        }
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // On a NO_NETWORK event, the refresh indicator stops, the list is hidden and the fail view
        // is shown. A later successful list response makes the list visible again.
        if ("NO_NETWORK".equals(event)) {
            if (recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            recyclerView.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // Retry sets the list to refreshing after the base reload, the same way initView starts
        // the first load.
        recyclerView.setRefreshing(true);
    }

    //分享功能

    @Override
    public void onClick(View v) {
        // Handles the share dialog's buttons. The dialog is dismissed before any branch runs,
        // including clicks on other views.
        shareDialog.dismiss();
        switch (v.getId()) {
            case R.id.ll_dialog_share_weixin:

                if(isWXAppInstalledAndSupported()){
                    // The partner code is appended as an empNo query parameter, so a link u is
                    // shared as u?empNo=<code>. WXSceneSession sends it to a chat, and the circle
                    // button below uses WXSceneTimeline instead.
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.partnerUserCode, shareModel.title, shareModel.msg, "", SendMessageToWX.Req.WXSceneSession);
                }else
                    showToast("请先安装微信");

                break;
            case R.id.ll_dialog_share_circle:

                if(isWXAppInstalledAndSupported()){
                    ShareUtils.shareUrlToWx(this, api, shareModel.url + "?empNo=" + UserApplication.partnerUserCode, shareModel.title, shareModel.msg, "", SendMessageToWX.Req.WXSceneTimeline);
                }else
                    showToast("请先安装微信");

                break;

            default:
                break;
        }
    }
}
