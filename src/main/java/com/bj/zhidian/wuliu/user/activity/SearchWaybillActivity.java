/*
 * Lets a shipper search their waybills by number and act on the matching orders. The keyboard
 * search action and pull-to-refresh both call getSearchData, which requests page 1; load-more
 * requests the next page. Both replies go to myCallback, which reads reqType to either replace the
 * list (1) or append to it (2). Row buttons set reqCancelType before calling a ShipperService
 * method with myCancelCallback, which then opens OrderDetailActivity or shows a toast and
 * refreshes, depending on that type. Cancels go through a confirm dialog for unpaid orders or a
 * reason dialog for other orders, with globalOrderNum carrying the order number to onClick.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.WaybillAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.dialog.OrderCancelDialog;
import com.bj.zhidian.wuliu.user.dialog.ReasonDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货主中心-我的运单-搜索
 * SearchWaybillActivity
 *
 */
public class SearchWaybillActivity extends BaseActivity implements View.OnClickListener, ItemButtonListener,
        ItemClickListener {

    /**
     * The view binding sets this field before initView uses it.
     */
    @BindView(R.id.cet_search_waybill)
    ClearEditText cetSearch;
    @BindView(R.id.search_waybill_recyclerview)
    SwipeRecyclerView recyclerView;

    private ReasonDialog reasonDialog; //原因弹窗
    private OrderCancelDialog cancelDialog;//未支付订单-弹窗

    /**
     * Holds the last trimmed search text; while it is empty, refresh and load-more only end the
     * indicator.
     */
    private String searchNum; //运单号

    private WaybillAdapter myAdapter;
    /**
     * Row positions from the adapter are used as indexes into this list, so it must stay in the
     * same order as the adapter's data.
     */
    private List<WaybillModel> mDatas = new ArrayList<>();

    /**
     * currentPage starts at 1. reqType tells myCallback whether the reply is a refresh (1) or a
     * load-more (2).
     */
    private int currentPage = 1,pageSize = 10, reqType = 1;
    private int totalPage,totalRow; //总页数，总条目
    /**
     * 1 means pay now, 2 cancel unpaid, 3 cancel with a reason, 4 pay again. It must be set before
     * the request, because myCancelCallback reads it when the reply arrives.
     */
    private int reqCancelType;  //操作-类型
    /**
     * Set when a row's cancel button is tapped, and read later when a dialog confirms.
     */
    private String globalOrderNum;  //点击的订单号

    @Override
    protected void initView() {
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchNum = cetSearch.getText().toString().trim();
                    // The keyboard is hidden even when the input is empty.
                    SoftInputUtil.hideSoftInput(SearchWaybillActivity.this,cetSearch);
                    // Empty input shows a toast and sends no request, but the action is still
                    // consumed.
                    if (TextUtils.isEmpty(searchNum)) {
                        showToast("请输入运单号");
                        return true;
                    }
                    getSearchData();
                    return true;
                }
                return false;
            }
        });

        // The cancel dialog is built once here, while the reason dialog is rebuilt each time it is
        // shown.
        initOrderCancelDialog();
        initRecyclerView();
    }

    private void initOrderCancelDialog() {
        cancelDialog = new OrderCancelDialog(this);
        Display d = this.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = cancelDialog.getWindow().getAttributes();
        // Sizes the dialog to 70% of the screen width; for example, 1080 px gives 756.
        p.width = (int) (d.getWidth() * 0.7);
        // This activity handles the confirm button, which lands in onClick as
        // tv_dialog_order_cancel_yes.
        cancelDialog.getAlertDialogConfirm(this);
    }

    private void initReasonDialog() {
        reasonDialog = new ReasonDialog(this);
        Display d = this.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = reasonDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        // The commit button lands in onClick as btn_dialog_reason_commit.
        reasonDialog.setReasonCommit(this);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red)); //刷新颜色
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new WaybillAdapter(this,mDatas);
        recyclerView.setAdapter(myAdapter);
        // Button taps go to onBtnClick and row taps go to onItemClick.
        myAdapter.setBtnListener(this);
        myAdapter.setOnItemClickLitener(this);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Before any search, there is nothing to reload, so only the indicator is stopped.
                if (TextUtils.isEmpty(searchNum)) {
                    SearchWaybillActivity.this.recyclerView.complete();
                    return;
                }
                getSearchData();
            }

            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(searchNum)) {
                    SearchWaybillActivity.this.recyclerView.complete();
                    return;
                }
                // A next page is requested only while currentPage is below totalPage. For example,
                // with totalPage 3, page 2 leads to a request for page 3, while page 3 sends
                // nothing.
                if (totalPage > 1) {
                    if (currentPage < totalPage) {
                        SearchWaybillActivity.this.recyclerView.onLoadingMore();
                        // reqType is set before the request so that myCallback appends the rows
                        // instead of replacing them.
                        reqType = 2;
                        currentPage += 1;
                        ShipperService.getWayBillList(SearchWaybillActivity.this,currentPage,
                                pageSize,0,searchNum,0,"",0,myCallback);
                    }
                }
            }
        });
    }

    private void getSearchData() {
        showLoadingDialog();
        // Resetting to page 1 with reqType 1 makes the reply replace the whole list.
        reqType = 1;
        currentPage = 1;
        ShipperService.getWayBillList(this,currentPage,pageSize,0,searchNum,0,"",0,myCallback);
    }

    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            SearchWaybillActivity.this.recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            // The response is first passed to the callback's own mySuccess, and then its body is
            // read here.
            myCallback.mySuccess(UserApplication.instance,response);

            UserResponse userResponse = (UserResponse) response.body();
            // A status of 1 means success, and reqType decides how the rows are applied.
            if (userResponse.status == 1) { //成功
                switch (reqType) {
                    case 1: //刷新
                        handleRefreshMsg(userResponse);
                        break;
                    case 2: //加载更多
                        handleLoadMsg(userResponse);
                        break;
                }
            } else { //异常处理
                // On failure the list is hidden and the server message is shown in the fail view.
                SearchWaybillActivity.this.recyclerView.setVisibility(View.INVISIBLE);
                showFailView(userResponse.message);
            }
            // Runs on both branches to end the refresh or load indicator.
            SearchWaybillActivity.this.recyclerView.complete();
        }
    };

    private void handleRefreshMsg(UserResponse response) {
        // Clears the old rows from both this list and the adapter before the new page is applied.
        mDatas.clear();
        myAdapter.clearAdapterDatas();

        // mDatas now points to the response list, and the adapter receives the same rows.
        mDatas = (List<WaybillModel>) response.result;
        totalRow = response.totalRow;
        totalPage = response.totalPage;
        myAdapter.addAdapterDatas(mDatas);
        if (mDatas.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // A first page shorter than pageSize means there is only one page. For example, 7 rows
            // with a pageSize of 10 shows the no-more footer.
            if (mDatas.size() < pageSize) {
                recyclerView.onNoMore("");
            }
        }
    }

    private void handleLoadMsg(UserResponse response) {
        List<WaybillModel> list = (List<WaybillModel>) response.result;
        for (int i = 0;i < list.size();i++) {
            mDatas.add(list.get(i));
        }
        totalRow = response.totalRow;
        totalPage = response.totalPage;
        myAdapter.addAdapterDatas(list);
        // More rows than the full pages before the last one means the last page has arrived. With
        // pageSize 10 and totalPage 3, 25 rows is more than 20, so no-more is shown; after page 2,
        // 20 rows is not more than 20, so loading continues.
        if (mDatas.size() > (pageSize * (totalPage - 1))) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread, and only the "NO_NETWORK" message is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message){
        if ("NO_NETWORK".equals(message)) {
            // Stops the pull indicator if it is spinning, so it does not keep running over the
            // fail view.
            if (recyclerView.isRefreshing())
                recyclerView.setRefreshing(false);
            hideLoadingDialog();
            recyclerView.setVisibility(View.INVISIBLE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }
    @Override
    protected void reload() {
        super.reload();
        // After the base reload, the list is put back into its refreshing state.
        recyclerView.setRefreshing(true);
    }

    @OnClick({R.id.tv_search_waybill_cancel})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_waybill_cancel:
                // Tapping the cancel text closes the search screen.
                finish();
                break;
        }
    }

    private JsonCallback myCancelCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCancelCallback.mySuccess(UserApplication.instance,response);

            UserResponse userResponse = (UserResponse) response.body();
            // The result is cast before the status check, but it is used only for pay now (1) and
            // pay again (4).
            OrderResultModel model = (OrderResultModel) userResponse.getResult();
            if (userResponse.status == 1) {
                switch (reqCancelType) {
                    case 1: //立即支付
                        Intent intent = new Intent(SearchWaybillActivity.this, OrderDetailActivity.class);
                        // The FromMyWayBill flag is sent only for pay now, not for pay again.
                        intent.putExtra("OrderResultModel",model);
                        intent.putExtra("FromMyWayBill",true);
                        startActivity(intent);
                        break;
                    case 2: //取消未支付订单
                        showToast("订单取消成功");
                        // After a successful cancel, the list is set refreshing so the changed
                        // order status can be shown.
                        SearchWaybillActivity.this.recyclerView.setRefreshing(true);
                        break;
                    case 3: //取消待接单，在途订单
                        showToast("订单取消成功");
                        SearchWaybillActivity.this.recyclerView.setRefreshing(true);
                        break;
                    case 4: //再次支付
                        intent = new Intent(SearchWaybillActivity.this, OrderDetailActivity.class);
                        intent.putExtra("OrderResultModel",model);
                        startActivity(intent);
                        break;
                }
            } else {
                showToast(userResponse.message);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_order_cancel_yes: //未支付订单取消--dialog
                cancelDialog.dismiss();
                reqCancelType = 2;
                showLoadingDialog();
                // Unpaid orders are cancelled with an empty reason.
                ShipperService.cancelOrder(this,globalOrderNum,"",myCancelCallback);
                break;
            case R.id.btn_dialog_reason_commit: //其他订单取消--dialog
                // The reason is read before the text field is cleared and the dialog is dismissed.
                String reason = reasonDialog.getReason();
                reasonDialog.setEtReason("");
                reasonDialog.dismiss();
                reqCancelType = 3;
                showLoadingDialog();
                ShipperService.cancelOrder(this,globalOrderNum,reason,myCancelCallback);
                break;
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        // position is an index into mDatas, so it relies on the list matching the adapter's rows.
        switch (view.getId()) {
            case R.id.btn_item_waybill_pay: //未支付-立即支付
                reqCancelType = 1;
                showLoadingDialog();
                ShipperService.getNoPayOrderDetail(this,mDatas.get(position).orderNum,myCancelCallback);
                break;
            case R.id.btn_item_waybill_pay_again: //已取消-再次支付
                reqCancelType = 4;
                showLoadingDialog();
                ShipperService.getCancelPayAgainDetail(this,mDatas.get(position).orderNum,myCancelCallback);
                break;
            case R.id.btn_item_waybill_cancel: //取消订单
                // The order number is saved before a dialog opens, because onClick reads it when
                // the user confirms.
                globalOrderNum = mDatas.get(position).orderNum;
                // The dialog is chosen by the status text. Unpaid orders get a simple confirm,
                // in-transit and awaiting-acceptance orders get a reason dialog, and any other
                // status opens nothing.
                if ("未支付".equals(mDatas.get(position).status)) { //未支付
                    cancelDialog.show();
                } else if ("在途".equals(mDatas.get(position).status)) { //在途
                    initReasonDialog();
                    reasonDialog.show();
                } else if ("待接单".equals(mDatas.get(position).status)) { //待接单
                    initReasonDialog();
                    reasonDialog.show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Only this part of the row opens the waybill detail, sending the order number and
            // type with it.
            case R.id.ll_item_waybill_two: //查看运单物流
                Intent intent1 = new Intent(this, WaybillDetailActivity.class);
                intent1.putExtra("OrderNum",mDatas.get(position).orderNum);
                intent1.putExtra("ShipperType",mDatas.get(position).type);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_waybill;
    }
}
