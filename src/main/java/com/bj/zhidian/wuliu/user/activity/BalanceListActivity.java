/*
 * Shows the shipper's balance history as a paged list, filtered by a comma-separated list of
 * operation codes chosen from a popup. A refresh (reqType 1) requests page 1 and replaces the
 * list; a load-more (reqType 2) requests the next page and appends it. Both go through
 * MoneyService.getShipperAmountLog with the same myCallback, which picks its handler from reqType,
 * so reqType has to be set before each request. The totalPage value from each reply limits further
 * load-more requests.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.BalanceAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.SelectPopupWindow;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户余额明细
 */
public class BalanceListActivity extends BaseActivity {

    @BindView(R.id.balance_list_recyclerview)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_balance_list_select)
    TextView tvSelect;

    private BalanceAdapter myAdapter;
    /**
     * Rows shown by the adapter; replaced by the server's list on refresh and extended on
     * load-more.
     */
    private List<BalanceModel> lists = new ArrayList<>();
    private int currentPage = 1; //当前页
    private int totalPage;
    /**
     * 1 means the next reply replaces the list; 2 means it is appended.
     */
    private int reqType = 1;
    /**
     * Starting filter, the same codes the tv_pop_select_all item sets; every popup item overwrites
     * this value and reloads from page 1.
     */
    private String opeType = "2100,2101,2102,2103,2104,2105,2106,2107,2200,2201,2202,2205,2108,2206";
    private SelectPopupWindow popWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_list;
    }

    @Override
    protected void initView() {
        // Registers with EventBus for the NO_NETWORK message handled in onEvent.
        EventBus.getDefault().register(this);
        popWindow = new SelectPopupWindow(this, itemOnClick);
        popWindow.setTvAllText("全部");
        popWindow.setTvGetText("奖励");
        popWindow.setTvOutText("提现");
        popWindow.setTvBackText("货款");
        popWindow.setTvKoukuanText("扣款");
        initRecyclerView();
    }

    private void getListDatas() {
        // Resets paging so that the reply is handled as a fresh first page.
        currentPage = 1;
        reqType = 1;
        MoneyService.getShipperAmountLog(BalanceListActivity.this, currentPage, opeType, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BalanceAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // Asks for more only while pages remain: with totalPage 3 it requests pages 2 and
                // then 3, and with a single page it does nothing.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage++;
                    reqType = 2;
                    MoneyService.getShipperAmountLog(BalanceListActivity.this, currentPage, opeType, myCallback);
                }

            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Replaces the list with the first page of the reply and records totalPage; the item click
     * listener set here does nothing.
     */
    private void handleRefreshMsg(UserResponse results) {
        lists.clear();
        myAdapter.clearAdapterDatas();
        lists = (List<BalanceModel>) results.result;
        totalPage = results.totalPage;
        myAdapter.addBalanceList(lists);
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        //无数据或者数据小于10条的不可上滑
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // A first page of fewer than 10 items is taken as the only page, so load-more is turned
            // off.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");
            }
        }
    }

    private void handleLoadMsg(UserResponse results) {
        // This local lists hides the field: the new page is appended to the field and passed on
        // its own to the adapter.
        List<BalanceModel> lists = (List<BalanceModel>) results.getResult();
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }
        totalPage = results.totalPage;
        myAdapter.addBalanceList(lists);

        //如果加载的条数大于每页显示的，设为已到底部
        if (this.lists.size() > 10 * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_balance_list_back, R.id.tv_balance_list_select})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_balance_list_back:
                finish();
                break;
            case R.id.tv_balance_list_select:
                int[] location = new int[2];
                tvSelect.getLocationOnScreen(location);
                // Places the popup 40 px in from the right edge, just below the filter text: its
                // screen y plus its height.
                popWindow.showAtLocation(tvSelect, Gravity.TOP | Gravity.RIGHT, 40,
                        location[1] + tvSelect.getHeight());

                break;
        }
    }

    /**
     * 筛选弹窗的点击事件
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each item sets opeType to its own code group, closes the popup and reloads page 1;
            // the "all" group is the union of the other four.
            switch (v.getId()) {
                case R.id.tv_pop_select_all:
                    opeType = "2100,2101,2102,2103,2104,2105,2106,2107,2200,2201,2202,2205,2108,2206";
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_get:
                    opeType = "2100,2101,2102,2103,2104,2105,2106,2107";
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_out:
                    opeType = "2200,2201,2202,2205";
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_back:
                    opeType = "2108";
                    popWindow.dismiss();
                    getListDatas();
                    break;
                case R.id.tv_pop_select_koukuan:
                    opeType = "2206";
                    popWindow.dismiss();
                    getListDatas();
                    break;
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // Stops any running refresh, hides the list and shows the failure view; other strings are
        // ignored.
        if ("NO_NETWORK".equals(str)) {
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
        recyclerView.setRefreshing(true);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();

            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse results = (UserResponse) response.body();
            if (results.status == 1) {
                // reqType, set when the request was sent, decides between replacing and appending.
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(results);
                        break;
                    case 2:
                        handleLoadMsg(results);
                        break;
                }
            } else {//失败页面
                // A failed status hides the list, whatever reqType was.
                recyclerView.setVisibility(View.GONE);
                showFailView(results.getMessage());
            }
            // Runs for both statuses.
            recyclerView.complete();
        }
    };

}
