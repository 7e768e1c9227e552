/*
 * Shows the user's waybills in a paged, pull-to-refresh list and lets them narrow it with a status
 * and payment drop-down, a carrier drop-down, a search dialog and a full filter dialog. Each list
 * request is built from the shared filter fields (opeType, tagPayStatus, payType, searchNum,
 * tuoyunId) plus the page counters. Row buttons lead to paying, paying again, cancelling, changing
 * the address, uploading proof, deleting or opening the detail screen. Two shared callbacks handle
 * the server replies, and the reqType or reqCancelType written just before each request decides
 * which handler runs. A refresh is started by putting the list into its refreshing state, as
 * onResume, reload and the delete and cancel handlers do.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.shipment.PayActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.PaySectionStatusActivity;
import com.bj.zhidian.wuliu.user.adapter.WaybillAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.dialog.OrderCancelDialog;
import com.bj.zhidian.wuliu.user.dialog.OrderFilterDialog;
import com.bj.zhidian.wuliu.user.dialog.OrderFilterPopWindow;
import com.bj.zhidian.wuliu.user.dialog.OrderFilterStatusPopupWindow;
import com.bj.zhidian.wuliu.user.dialog.OrderFilterTuoyunPopupWindow;
import com.bj.zhidian.wuliu.user.dialog.ReasonDialog;
import com.bj.zhidian.wuliu.user.dialog.SearchOrderDialog;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row buttons from the adapter arrive through ItemButtonListener, row taps through
 * ItemClickListener, and the dialogs' confirm buttons through View.OnClickListener, all on this
 * activity.
 */
public class MyWaybillActivity extends BaseActivity implements ItemButtonListener, View.OnClickListener, ItemClickListener {

    @BindView(R.id.iv_my_waybill_status)
    ImageView ivFilterStatus;

    @BindView(R.id.tv_my_waybill_status)
    TextView tvFilterStatus;

    @BindView(R.id.iv_my_waybill_tuoyun)
    ImageView ivFilterTuoyun;

    @BindView(R.id.tv_my_waybill_tuoyun)
    TextView tvFilterTuoyun;


    @BindView(R.id.view_line)
    View viewLine;


    @BindView(R.id.my_waybill_recyclerview)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.iv_my_waybill_filter)
    ImageView ivFilter;

    /**
     * Built with itemOnClick, and dismissed at the start of every drop-down click.
     */
    private OrderFilterPopWindow popWindow;
    private OrderFilterStatusPopupWindow filterStatusDialog;    //筛选支付状态
    private OrderFilterTuoyunPopupWindow tuoyunDialog;


    private SearchOrderDialog searchDialog; //搜索
    private OrderCancelDialog cancelDialog; //取消订单
    private ReasonDialog reasonDialog;      //填写取消理由
    private OrderFilterDialog filterDialog; //筛选
    private WarnDialog warnDialog;          //删除

    private WaybillAdapter myAdapter;
    /**
     * The adapter callbacks pass positions that index into this list, so it has to hold the same
     * rows in the same order as the adapter shows. handleRefreshMsg replaces it and handleLoadMsg
     * appends to it.
     */
    private List<WaybillModel> mDatas = new ArrayList<>();
    /**
     * Replaced by each carrier response before the carrier drop-down is filled.
     */
    private List<TuoyunModel> tuoyunDatas = new ArrayList<>();
    private boolean fromPay;                // 从支付组件返回

    /**
     * totalPage comes from the last list response. It gates onLoadMore and is used in the
     * end-of-list check in handleLoadMsg.
     */
    private int totalRow;                   //总条目
    private int totalPage;                  //总页数
    private int currentPage = 1;            //当前页(加载更多)
    private int pageSize = 10;              //一页查多少条数据
    /**
     * getData and the search dialog set 1, onLoadMore sets 2, getTuoyunData sets 4 and
     * deleteYundanInfo sets 5.
     */
    private int reqType = 1;                //查询类型
    /**
     * 1 means pay an unpaid order, 2 a cancel with no reason, 3 a cancel with a reason, and 4 pay
     * again. myCancelCallback reads it.
     */
    private int reqCancelType;              //取消订单查询类型
    /**
     * These three values are sent with every list request. filterStatusDialogShow also uses them
     * to preselect the drop-down.
     */
    private int opeType = 0;                      //订单状态筛选
    private int tagPayStatus = 0;                 //付款标志
    private int payType = 0;                      //付款方式
    /**
     * An empty string means no number filter. Every drop-down click clears it, and load-more
     * always sends "" in its place.
     */
    private String searchNum = "";          //搜索用单号
    /**
     * Set when a row's cancel button is pressed, and read later when the cancel or reason dialog
     * is confirmed.
     */
    private String globalOrderNum;          //取消订单用订单号
    /**
     * An empty string means all carriers. It is sent with every list request.
     */
    private String tuoyunId = "";           //托运商ID
    /**
     * Holds the row position from the delete button until the warning dialog is confirmed.
     */
    private int deleteNum;                  //删除运单用的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_waybill;
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fromPay = getIntent().getBooleanExtra("FromPay", false);
        initSearchOrderDialog();
        initOrderCancelDialog();
        initOrderFilterDialog();
        initOrderFilterStatusDialog();
        initOrderFilterTuoyunDialog();

        initPopWindow();

        initWarnDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initRecyclerView();
    }

    private void initPopWindow() {
        popWindow = new OrderFilterPopWindow(this, itemOnClick);
    }


    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该运单？");
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = warnDialog.getWindow().getAttributes();
        // The dialog is 70% of the display width, cast down to int. For example, a 1080 px display
        // gives 756.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        // The activity is passed in as the click target. The confirm press is handled in onClick
        // under tv_dialog_warn_confirm, which deletes the row at deleteNum.
        warnDialog.getDialogConfirm(this);
    }


    private void initSearchOrderDialog() {
        searchDialog = new SearchOrderDialog(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = searchDialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        searchDialog.setSearchOrderCommit(this);
    }

    private void initOrderCancelDialog() {
        cancelDialog = new OrderCancelDialog(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = cancelDialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        cancelDialog.getAlertDialogConfirm(this);
    }

    private void initOrderFilterDialog() {
        filterDialog = new OrderFilterDialog(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Multiplying by 1 makes this dialog the full display width.
        filterDialog.getWindow().getAttributes().width = defaultDisplay.getWidth() * 1;
        filterDialog.getFilterDialogConfirm(this);
    }

    private void initOrderFilterStatusDialog() {
        filterStatusDialog = new OrderFilterStatusPopupWindow(this, itemOnClick);
    }

    private void initOrderFilterTuoyunDialog() {
        tuoyunDialog = new OrderFilterTuoyunPopupWindow(this, itemOnClick);
    }


    /**
     * Called each time just before the reason dialog is shown, so each cancel gets a newly built
     * dialog.
     */
    private void initReasonDialog() {
        reasonDialog = new ReasonDialog(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = reasonDialog.getWindow().getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        reasonDialog.setReasonCommit(this);
    }


    /**
     * 请求初次数据
     */
    protected void getData() {
        showLoadingDialog();
        reqType = 1;
        currentPage = 1;
        ShipperService.getWayBillList(this, currentPage, pageSize, opeType, searchNum, tagPayStatus, tuoyunId, payType, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new WaybillAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setBtnListener(this);
        myAdapter.setOnItemClickLitener(this);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                // Both checks have to pass. With totalPage 3, pages 2 and 3 are requested one at a
                // time, and once currentPage reaches 3 nothing more is sent. A single page never
                // triggers load-more.
                if (totalPage > 1) {
                    if (currentPage < totalPage) {
                        recyclerView.onLoadingMore();
                        // reqType 2 makes myCallback append the reply. currentPage is raised
                        // before the request, so it names the page being fetched.
                        reqType = 2;
                        currentPage++;
                        // Pages after the first send "" as the search number even when the first
                        // page was a search.
                        ShipperService.getWayBillList(MyWaybillActivity.this, currentPage, pageSize, opeType, "", tagPayStatus, tuoyunId, payType, myCallback);
                    }
                }
            }
        });
        // Starts the first load for this list.
        recyclerView.setRefreshing(true);
    }

    @OnClick({R.id.iv_my_waybill_back, R.id.ll_my_waybill_search, R.id.iv_my_waybill_search, R.id.iv_my_waybill_filter, R.id.ll_my_waybill_status, R.id.ll_my_waybill_tuoyun})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_waybill_back:
                finish();
                break;
            // The search bar opens the separate search screen, while the search icon below opens
            // the in-page search dialog.
            case R.id.ll_my_waybill_search:
                Intent searchIntent = new Intent(MyWaybillActivity.this, SearchWaybillActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.iv_my_waybill_search:
                searchDialog.show();
                break;
            case R.id.iv_my_waybill_filter:
                filterDialog.show();
                break;
            case R.id.ll_my_waybill_status:
                // The status drop-down is toggled, then the carrier drop-down is closed, so
                // tapping status never leaves both open.
                if (filterStatusDialog.isShowing()) {
                    filterStatusDialogDismiss();
                } else {
                    filterStatusDialogShow();
                }
                if (tuoyunDialog.isShowing()) {
                    filterTuoyunDialogDismiss();
                }
                break;
            case R.id.ll_my_waybill_tuoyun:
                if (filterStatusDialog.isShowing()) {
                    filterStatusDialogDismiss();
                }
                if (tuoyunDialog.isShowing()) {
                    filterTuoyunDialogDismiss();
                } else {
                    // The status drop-down is closed first, so at most one filter drop-down is
                    // open at a time.
                    // The carrier list has its own callback, so its response opens the carrier
                    // drop-down instead of changing the waybill list. Up to 1000 carriers are
                    // fetched in one page, so the drop-down shows no more than that.
                    ShipperService.getTuoyunBook(MyWaybillActivity.this, "", "", 1, 1000, 2, new JsonCallback() {
                        @Override
                        public void onSuccess(Response response) {
                            mySuccess(UserApplication.instance, response);
                            UserResponse result = (UserResponse) response.body();
                            // When the carrier lookup fails, the waybill list is hidden and the
                            // server message is shown.
                            if (result.status == 1) {
                                handleTuoyunMsg(result);
                            } else {
                                recyclerView.setVisibility(View.INVISIBLE);
                                showFailView(result.message);
                            }
                        }
                    });
                }
                break;
        }
    }

    private void filterStatusDialogShow() {
        // Preselects the active payment type, pay status and order status, so the drop-down opens
        // showing the current filter.
        filterStatusDialog.setTagSelect(payType, tagPayStatus, opeType);
        filterStatusDialog.showAsDropDown(viewLine);
        // An up arrow and red text mark an open drop-down. The dismiss methods set them back to a
        // down arrow and black.
        ivFilterStatus.setImageResource(R.mipmap.ic_jiantou_up);
        tvFilterStatus.setTextColor(getResources().getColor(R.color.red));
    }

    private void filterStatusDialogDismiss() {
        filterStatusDialog.dismiss();
        ivFilterStatus.setImageResource(R.mipmap.ic_jiantou_down);
        tvFilterStatus.setTextColor(getResources().getColor(R.color.black_txt));
    }

    private void filterTuoyunDialogShow() {
        tuoyunDialog.showAsDropDown(viewLine);
        ivFilterTuoyun.setImageResource(R.mipmap.ic_jiantou_up);
        tvFilterTuoyun.setTextColor(getResources().getColor(R.color.red));
    }

    private void filterTuoyunDialogDismiss() {
        tuoyunDialog.dismiss();
        ivFilterTuoyun.setImageResource(R.mipmap.ic_jiantou_down);
        tvFilterTuoyun.setTextColor(getResources().getColor(R.color.black_txt));
    }

    /**
     * Handles clicks from both filter drop-down windows. searchNum is cleared before the switch,
     * so even a cancel or a tap outside drops a number search from the next request.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popWindow.dismiss();
            searchNum = "";
            switch (v.getId()) {
                // Confirming copies the three choices out of the drop-down and reloads from page 1
                // with them.
                case R.id.tv_order_filter_status_confirm:
                    payType = filterStatusDialog.getTagPayStyle();
                    opeType = filterStatusDialog.getTagNum();
                    tagPayStatus = filterStatusDialog.getTagPayNum();
                    searchNum = "";
                    filterStatusDialogDismiss();
                    getData();
                    break;
                case R.id.tv_order_filter_status_cancel:
                    filterStatusDialogDismiss();
                    break;
                case R.id.view_order_status:
                    filterStatusDialogDismiss();
                    break;


                // The "all carriers" row clears tuoyunId, resets the label and reloads through the
                // carrier path.
                case R.id.tv_order_filter_tuoyun_all:
                    tuoyunId = "";
                    tvFilterTuoyun.setText("不限");
                    filterTuoyunDialogDismiss();
                    getTuoyunData();
                    break;
                case R.id.view_order_tuoyun:
                    filterTuoyunDialogDismiss();
                    break;


            }
        }
    };


    private void handleDeleteWaybillMsg(UserResponse result) {
        // The result is not read. The list is set refreshing and scrolled to the top, so it
        // reloads from page 1 without the deleted row.
        showToast("删除成功");
        recyclerView.setRefreshing(true);
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    private void handleTuoyunMsg(UserResponse result) {
        // The old list is emptied before the field is pointed at the response's list.
        tuoyunDatas.clear();
        tuoyunDatas = (List<TuoyunModel>) result.result;
        // The current tuoyunId is passed along with the data so the drop-down can tell which
        // carrier is active.
        tuoyunDialog.addTuoyunData(tuoyunDatas, tuoyunId);
        // The drop-down is opened only after its data arrives, so a failed lookup leaves it
        // closed.
        filterTuoyunDialogShow();
    }

    /**
     * 联网请求数据(调用筛选途运商)
     */
    public void getTuoyunData() {
        // Works like getData, but reqType 4 and an empty search number are sent, so the carrier
        // filter is applied without any number search.
        showLoadingDialog();
        reqType = 4;
        currentPage = 1;
        ShipperService.getWayBillList(this, currentPage, pageSize, opeType, "", tagPayStatus, tuoyunId, payType, myCallback);
    }

    /**
     * 刷新成功
     *
     * @param userResponse
     */
    private void handleRefreshMsg(UserResponse userResponse) {
        // The rows are cleared in both the list and the adapter before the new page is put in, so
        // nothing from an earlier filter is kept.
        mDatas.clear();
        myAdapter.clearAdapterDatas();
        mDatas = (List<WaybillModel>) userResponse.result;
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(mDatas);
        if (mDatas.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // A first page with fewer rows than pageSize must be the last one. For example, 7 rows
            // out of 10 ends load-more straight away.
            if (mDatas.size() < pageSize) {
                recyclerView.onNoMore("");
            }
        }
    }


    /**
     * 加载更多
     *
     * @param userResponse
     */
    private void handleLoadMsg(UserResponse userResponse) {
        List<WaybillModel> msgListBean = (List<WaybillModel>) userResponse.result;
        // Appends to mDatas in the same order as the adapter, so positions in mDatas still match
        // the rows on screen.
        for (int i = 0; i < msgListBean.size(); i++) {
            mDatas.add(msgListBean.get(i));
        }
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(msgListBean);
        // The list has reached the last page once it holds more rows than all the pages but the
        // last. With pageSize 10 and totalPage 3 the limit is 20: 20 rows after page 2 keeps
        // loading, and 25 or 30 rows after page 3 stops.
        if (mDatas.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msgEvent) {
        if ("NO_NETWORK".equals(msgEvent)) {
            // On a network failure, any refresh in progress is stopped and the loading dialog is
            // hidden, so neither stays stuck before the failure view appears.
            if (recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            hideLoadingDialog();
            recyclerView.setVisibility(View.INVISIBLE);
            showFailView("当前网络环境较差，请稍后重试。");
        }

        // Reads the carrier the drop-down holds as chosen, keeps its id and name, then reloads the
        // list filtered to that carrier.
        if ("waybill_item_tuoyun".equals(msgEvent)) {
            filterTuoyunDialogDismiss();
            TuoyunModel itemTuoyunInfo = tuoyunDialog.getTuoyunModelInfo();
            tuoyunId = itemTuoyunInfo.getId();
            tvFilterTuoyun.setText(itemTuoyunInfo.companyName);
            getTuoyunData();
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // After the base reload, the list is set refreshing so the waybills are fetched again.
        recyclerView.setRefreshing(true);
    }

    /**
     * Every waybill-list and delete request shares this callback, so reqType must be
     * set before each request is sent; it chooses the handler for whichever response arrives. Two
     * requests in flight at once are routed by the last value written, not by the request that
     * produced the response.
     */
    public JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            // The list is made visible and the failure view hidden before the status is checked,
            // so a success clears an earlier failure screen.
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse result = (UserResponse) response.body();
            if (result.status == 1) {
                // 1 and 4 replace the list, 2 appends a page, 5 reports a delete. Any other value
                // still hides the loading dialog and completes the refresh but changes no data.
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(result);
                        break;
                    case 2:
                        handleLoadMsg(result);
                        break;
                    case 4:
                        handleRefreshMsg(result);
                        break;
                    case 5:
                        handleDeleteWaybillMsg(result);
                        break;
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(result.message);
            }
            // The refresh and load-more state is ended whether the server reported success or
            // failure.
            recyclerView.complete();
        }
    };


    @Override
    public void onBtnClick(View v, int position) {
        switch (v.getId()) {
            case R.id.btn_item_waybill_pay:
                // The event is posted as sticky before the next screen opens, so a screen that
                // registers later still receives it.
                EventBus.getDefault().postSticky("MyWaybill");  //发送粘性事件
                // A paymentMode of 4 goes straight to the section-payment status screen. Any other
                // mode first fetches the unpaid order detail, and myCancelCallback case 1 then
                // opens PayActivity with it.
                if (mDatas.get(position).paymentMode == 4) {
                    Intent intentPay = new Intent(this, PaySectionStatusActivity.class);
                    intentPay.putExtra("OrderNum", mDatas.get(position).orderNum);       //运单号
                    startActivity(intentPay);

                } else {
                    reqCancelType = 1;
                    showLoadingDialog();
                    ShipperService.getNoPayOrderDetail(this, mDatas.get(position).orderNum, myCancelCallback);

                }

                break;
            case R.id.btn_item_waybill_pay_again:
                EventBus.getDefault().postSticky("MyWaybill");  //发送粘性事件
                // The pay-again detail comes back through myCancelCallback case 4, which opens
                // OrderDetailActivity.
                reqCancelType = 4;
                showLoadingDialog();
                ShipperService.getCancelPayAgainDetail(this, mDatas.get(position).orderNum, myCancelCallback);
                break;
            case R.id.btn_item_waybill_cancel:
                globalOrderNum = mDatas.get(position).orderNum;
                // The row's status text decides which dialog opens. An unpaid order gets a plain
                // confirm, while an order in transit or awaiting acceptance asks for a reason. Any
                // other status opens nothing.
                if ("未支付".equals(mDatas.get(position).status)) {
                    cancelDialog.show();
                } else if ("在途".equals(mDatas.get(position).status)) {
                    initReasonDialog();
                    reasonDialog.show();
                } else if ("待接单".equals(mDatas.get(position).status)) {
                    initReasonDialog();
                    reasonDialog.show();
                }
                break;
            case R.id.btn_item_waybill_modify_addr:
                Intent intentModifyAddr = new Intent(this, ModifyOrderAddressActivity.class);
                intentModifyAddr.putExtra("OrderNum", mDatas.get(position).orderNum);
                intentModifyAddr.putExtra("OrderType", mDatas.get(position).moduleType);
                startActivity(intentModifyAddr);
                break;
            case R.id.btn_item_waybill_upload_proof:
                Intent uploadIntent = new Intent(this, UploadProofActivity.class);
                uploadIntent.putExtra("OrderNum", mDatas.get(position).orderNum);
                startActivity(uploadIntent);
                break;
            case R.id.btn_item_waybill_delete:
                // Only the position is kept here. The delete request is sent when the warning
                // dialog is confirmed.
                deleteNum = position;
                warnDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        String str;
        switch (v.getId()) {
            // Cancelling from the plain confirm dialog sends an empty reason.
            case R.id.tv_dialog_order_cancel_yes: //不填写取消理由，取消
                cancelDialog.dismiss();
                reqCancelType = 2;
                showLoadingDialog();
                ShipperService.cancelOrder(this, globalOrderNum, "", myCancelCallback);
                break;
            case R.id.btn_dialog_reason_commit:       //输入取消理由，确认
                // The reason is read before the field is cleared and the dialog closed.
                str = reasonDialog.getReason();
                reasonDialog.setEtReason("");
                reasonDialog.dismiss();
                reqCancelType = 3;
                showLoadingDialog();
                ShipperService.cancelOrder(this, globalOrderNum, str, myCancelCallback);
                break;
            case R.id.tv_dialog_search_confirm:   //搜索框点击后
                searchNum = searchDialog.getOrderNum();
                // Empty input shows a toast and leaves the dialog open with nothing sent.
                if (TextUtils.isEmpty(searchNum)) {
                    showToast("请输入运单号");
                } else {
                    searchDialog.setEditOrderNum("");
                    searchDialog.dismiss();
                    reqType = 1;
                    currentPage = 1;
                    showLoadingDialog();
                    // A search sends order status 0 in place of opeType but keeps the pay status,
                    // carrier and payment type filters.
                    ShipperService.getWayBillList(this, currentPage, pageSize, 0, searchNum, tagPayStatus, tuoyunId, payType, myCallback);
                }
                break;
            case R.id.tv_order_filter_confirm:    //筛选框点击确认
                // The full filter dialog sets order status, pay status and the search number.
                // payType keeps its previous value.
                opeType = filterDialog.getTagNum();
                tagPayStatus = filterDialog.getTagPayNum();
                searchNum = filterDialog.getOrderNum();
                filterDialog.dismiss();
                getData();
                break;
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                deleteYundanInfo(deleteNum);
                break;
        }
    }

    private void deleteYundanInfo(int position) {
        // reqType is set to 5 before the request, so myCallback treats the reply as a delete.
        reqType = 5;
        showLoadingDialog();
        ShipperService.deleteWayBillList(mDatas.get(position).orderNum, MyWaybillActivity.this, myCallback);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Only taps on this part of the row open the detail screen. Taps on other views are
            // ignored.
            case R.id.ll_item_waybill_two:
                EventBus.getDefault().postSticky("MyWaybill");  //发送粘性事件
                Intent intent = new Intent(MyWaybillActivity.this, WaybillDetailActivity.class);
                intent.putExtra("OrderNum", mDatas.get(position).orderNum);       //运单号
                intent.putExtra("ShipperType", mDatas.get(position).type);        //运单类型
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by pay, pay again and both kinds of cancel. The switch picks the outcome by
     * reqCancelType, as set by the last of those requests.
     */
    private JsonCallback myCancelCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCancelCallback.mySuccess(UserApplication.instance, response);
            UserResponse cancelResult = (UserResponse) response.body();
            OrderResultModel info = (OrderResultModel) cancelResult.getResult();
            // Cases 1 and 4 hand the returned order model on to the next screen. Cases 2 and 3
            // show a toast and refresh the list.
            if (cancelResult.status == 1) {
                switch (reqCancelType) {
                    case 1:
                        Intent intentPay = new Intent(MyWaybillActivity.this, PayActivity.class);
                        intentPay.putExtra("OrderToPayInfo", info);
                        startActivity(intentPay);
                        break;
                    case 2:
                        showToast("订单取消成功");
                        recyclerView.setRefreshing(true);
                        break;
                    case 3:
                        showToast("订单取消成功");
                        recyclerView.setRefreshing(true);
                        break;
                    case 4:
                        Intent detailIntent = new Intent(MyWaybillActivity.this, OrderDetailActivity.class);
                        detailIntent.putExtra("OrderResultModel", info);
                        startActivity(detailIntent);
                        break;
                }
            } else {
                // On failure only a toast is shown, and the list and its refresh state stay as
                // they were.
                showToast(cancelResult.message);
            }
        }
    };

}
