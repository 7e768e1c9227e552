/*
 * Screen that lists the addresses of one order, lets the user replace any of them, and submits all
 * of them back to the server. The order number arrives as the "OrderNum" intent extra, and rows
 * come from a pull-to-refresh list whose onRefresh asks ShipperService for the order's addresses.
 * The edit icon on a row opens MapActivity with the row position as request code, and
 * onActivityResult writes the chosen address into that row of the adapter. The confirm button
 * opens a warning dialog, whose confirm click submits the adapter's list. One callback serves both
 * requests, and reqType, set just before each call, tells it which reply it is handling.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.ModifyOrderAddrAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.OrderAddressModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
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
 * Description: 修改订单地址页面
 */

public class ModifyOrderAddressActivity extends BaseActivity implements ItemButtonListener, View.OnClickListener {

    @BindView(R.id.modify_order_addr_recyclerview)
    SwipeRecyclerView recyclerView;

    /**
     * Rows from the latest refresh; onActivityResult reads a row's order number and module type
     * from here by position, so positions must match the adapter.
     */
    private List<OrderAddressModel> lists = new ArrayList<>();
    private ModifyOrderAddrAdapter myAdapter;

    private String orderNum;
    private String orderType;
    private WarnDialog warnDialog;//提交时二次确认弹框

    //1下拉刷新请求数据  2提交修改地址
    private int reqType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_order_address;
    }

    @Override
    protected void initView() {
        // Registration lets onEvent receive the "NO_NETWORK" message posted on EventBus.
        EventBus.getDefault().register(this);
        orderNum = getIntent().getStringExtra("OrderNum");
        orderType = getIntent().getStringExtra("OrderType");
        initWarnDialog();
        initRecyclerView();
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否确认修改");
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = warnDialog.getWindow().getAttributes();
        // The dialog width is 70% of the display width, truncated by the cast, e.g. 1080 px gives
        // 756 px.
        lp.width = (int) (display.getWidth() * 0.7);
        // Passes this activity as the listener, so its onClick sees the dialog's confirm button.
        warnDialog.getDialogConfirm(this);
    }

    private void initData() {
        reqType = 1;
        // The reply lands in myCallback, which clears old rows first because reqType is 1.
        ShipperService.getOrderAddressList(this, orderNum, myCallback);
    }

    private void initRecyclerView() {
        SwipeRefreshLayout swipeRefreshLayout = recyclerView.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        RecyclerView mRecyclerView = recyclerView.getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new ModifyOrderAddrAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setBtnListener(this);

        // Load-more is off: each pull-to-refresh reloads the order's whole address list.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Shows the refresh indicator on entry; the list itself is fetched through onRefresh and
        // initData.
        recyclerView.setRefreshing(true);
    }

    private void updateOrderAddress(UserResponse response) {
        showToast("修改成功");
        // After a successful submit the screen closes rather than reloading.
        finish();
    }

    private void handleRefreshMsg(UserResponse response) {
        // Replaces the list reference with the server's list, so later position lookups use the
        // fresh rows.
        lists = (List<OrderAddressModel>) response.result;
        if (lists != null) {
            if (lists.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
                // Rows are appended; duplicates are avoided because myCallback emptied the adapter
                // before this reply was handled.
                myAdapter.addAdapterDatas(lists);
                myAdapter.notifyDataSetChanged();
            }
        } else {
            // A missing result shows the same empty view as an empty list.
            showEmptyView();
        }
    }

    /**
     * Confirm only opens the warning dialog; the submit itself happens in onClick once the user
     * confirms there.
     */
    @OnClick({R.id.iv_order_address_back, R.id.btn_modify_order_address_confirm})
    public void myOnclick(View v){
        switch (v.getId()){
            case R.id.iv_order_address_back:
                finish();
                break;
            case R.id.btn_modify_order_address_confirm:
                warnDialog.show();
                break;
            default:
        }

    }

    /**
     * Called by the adapter for row buttons; only the edit icon is handled, and others are
     * ignored.
     */
    @Override
    public void onBtnClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_item_addr_modify_edit:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("luxianVisible", false);
                // The row position doubles as request code, e.g. editing row 2 returns requestCode
                // 2 and updates lists.get(2).
                startActivityForResult(intent, position);
                break;
        }
    }

    /**
     * Shared by the refresh and submit requests; reqType decides how the reply is used.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Hides the loading dialog shown by a submit; during a refresh this has nothing to
            // hide.
            hideLoadingDialog();
            recyclerView.setVisibility(View.VISIBLE);
            // Old rows are cleared before a refresh reply is handled, including failed replies;
            // a submit reply keeps the edited rows.
            if (reqType == 1) {
                lists.clear();
                myAdapter.clearAdapterDatas();
            }
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse result = (UserResponse) response.body();
            // Only status 1 counts as success; any other status shows the server message, and
            // for a refresh also hides the list.
            if (result.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(result);
                        break;
                    case 2:
                        updateOrderAddress(result);
                        break;
                }
            } else if (reqType == 2) {
                showToast(result.getMessage());
            } else {
                recyclerView.setVisibility(View.GONE);
                showFailView(result.getMessage());
            }
            // Ends the refresh state for every reply, including submit and failed ones.
            recyclerView.complete();
        }
    };

    /**
     * Runs on the main thread; only "NO_NETWORK" is handled, and it stops the spinner, hides the
     * list and shows a retry message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        switch (message) {
            case "NO_NETWORK":
                if(recyclerView.isRefreshing()){
                    recyclerView.setRefreshing(false);
                }
                hideLoadingDialog();
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView("当前网络环境较差，请稍后重试。");
                break;
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // Restarts the refresh indicator after the base reload so the list can be fetched again.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (cancelled) leaves every row as it was.
        if (resultCode == 0) {
            return;
        }
        // MapActivity may return a list, of which only the first entry is used, or a single
        // address; if both come back, the single one is applied last and wins.
        List<AddressModel> addressModels = (List<AddressModel>) data.getSerializableExtra("AddressList");
        AddressModel addressModel = (AddressModel) data.getSerializableExtra("Address");
        if (addressModels != null && addressModels.size() > 0) {
            AddressModel shipperAddr = addressModels.get(0);
            // The new row keeps the old row's order number and module type and takes every
            // location and contact field from the chosen address.
            OrderAddressModel listOrderAddr = new OrderAddressModel(lists.get(requestCode).globalOrderNum,
                    lists.get(requestCode).moduleType, shipperAddr.linkManProvince, shipperAddr.linkManCity,
                    shipperAddr.linkManArea, shipperAddr.getLinkManTownship(), shipperAddr.linkManDigest,
                    shipperAddr.linkManAdd, shipperAddr.longitude, shipperAddr.latitude, shipperAddr.linkMan,
                    shipperAddr.linkManPhone);
            myAdapter.setAddress(listOrderAddr, requestCode);
        }
        if (addressModel != null) {
            OrderAddressModel singleOrderAddr = new OrderAddressModel(lists.get(requestCode).globalOrderNum,
                    lists.get(requestCode).moduleType, addressModel.linkManProvince, addressModel.linkManCity,
                    addressModel.linkManArea, addressModel.getLinkManTownship(), addressModel.linkManDigest,
                    addressModel.linkManAdd, addressModel.longitude, addressModel.latitude, addressModel.linkMan,
                    addressModel.linkManPhone);
            myAdapter.setAddress(singleOrderAddr, requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dialog's confirm button acts; any other view passed here is ignored.
        if (v.getId() == R.id.tv_dialog_warn_confirm) {
            warnDialog.dismiss();
            reqType = 2;
            showLoadingDialog();
            // Submits the adapter's list, which already holds every edit made through setAddress.
            ShipperService.commitOrderAddressModify(this, myAdapter.getAddrList(), myCallback);
        }
    }
}
