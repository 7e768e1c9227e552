/*
 * Lists balance records page by page in a swipe-refresh list that can load more, fetched through
 * MoneyService with a comma-separated type filter in opeType. A refresh through getData resets to
 * page 1 and sets reqType to 1, while load-more sets reqType to 2 and moves to the next page. The
 * single shared callback reads reqType to choose between replacing the list and appending to it.
 * The filter dialog's confirm button is routed to this activity's onClick, which swaps in a new
 * filter and refreshes.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PSBalanceListAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.PSBalanceFilterDialog;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PSBalanceListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ps_balance_list_recyclerview)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.rl_ps_balance_list_sum)
    RelativeLayout rlSum;
    @BindView(R.id.tv_ps_balance_list_sum)
    TextView tvSum;

    private PSBalanceFilterDialog filterDialog;
    private PSBalanceListAdapter myAdapter;
    private List<BalanceModel> mDatas = new ArrayList<>();
    /**
     * Page count reported by the server; it stays 0 until the first successful response, which
     * blocks load-more.
     */
    private int totalPage;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * 1 means the pending response is a refresh and 2 means a load-more; it is set just before
     * each request.
     */
    private int reqType = 1;
    /**
     * Default filter sent with every request until a confirm in the filter dialog replaces it.
     */
    private String opeType="2107,2106,2104,2103,2100,2200,2205,2102,2101,2108,2206";


    @Override
    protected void initView() {
        initPSBalanceFilterDialog();
        initRecyclerView();
    }

    /**
     * 初始化对话框
     */
    private void initPSBalanceFilterDialog() {
        // The dialog receives this activity as its click listener, so its confirm button arrives
        // in onClick below.
        filterDialog = new PSBalanceFilterDialog(this);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = filterDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1); // 宽度设置为屏幕宽度

        // 选择筛选类型
        filterDialog.getFilterDialogConfirm(this);
    }

    /**
     * Bound through the generated binding: back closes the screen, and select opens the filter
     * dialog.
     */
    @OnClick({R.id.iv_ps_balance_list_back, R.id.tv_ps_balance_list_select})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_ps_balance_list_back:
                finish();
                break;
            case R.id.tv_ps_balance_list_select:
                filterDialog.show();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ps_balance_filter_confirm:
                // The dialog's chosen types replace the filter; the list then restarts from page 1
                // with that filter.
                opeType= filterDialog.getTagNum();
                filterDialog.dismiss();
                getData();
                break;
        }

    }

    /**
     * 获取账户明细数据
     */
    protected void getData() {
        // Both are reset before the request so the callback treats the result as a fresh first
        // page.
        reqType = 1;
        currentPage = 1;
        MoneyService.getPShipperAmountLog(this, currentPage,opeType, myCallback);
    }

    /**
     * Serves refresh and load-more alike and decides which handler to call from reqType when the
     * response arrives. On a non-1 status the list is hidden and the server message is shown
     * instead. It ends with complete(), which stops the refresh or loading indicator in either
     * case.
     */
    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response cb) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            // 给service处理统一业务
            myCallback.mySuccess(UserApplication.instance, cb);
            UserResponse response = (UserResponse) cb.body();
            if (response.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(response);
                        break;
                    case 2:
                        handleLoadMsg(response);
                        break;
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(response.message);
            }
            recyclerView.complete();
        }
    };


    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new PSBalanceListAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);

        View headView = View.inflate(this, R.layout.head_ps_balance_list, null);
        myAdapter.setHeaderView(headView);

        recyclerView.setLoadMoreEnable(true);
        // 刷新数据
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                // Fetches only while pages remain; for example, with totalPage 3 and currentPage 3
                // nothing is requested.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    reqType = 2;
                    currentPage++;
                    MoneyService.getPShipperAmountLog(PSBalanceListActivity.this, currentPage,opeType, myCallback);
                }
            }
        });

        //自动刷新
        recyclerView.setRefreshing(true);
    }


    /**
     * Replaces the list contents, and shows the separate sum row with totalSum only when the first
     * page comes back empty.
     */
    private void handleRefreshMsg(UserResponse response) {
        mDatas.clear();
        myAdapter.clearAdapterDatas();
        // mDatas now refers to the response's own list, so later load-more pages are appended to
        // that list.
        mDatas = (List<BalanceModel>) response.result;

        myAdapter.addTotalSum(response.totalSum);
        if (mDatas.size() ==0){
            rlSum.setVisibility(View.VISIBLE);
            tvSum.setText(response.totalSum);
        }else {
            rlSum.setVisibility(View.GONE);
        }
        totalPage = response.totalPage;
        myAdapter.addAdapterDatas(mDatas);


        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        if (mDatas.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // A first page shorter than pageSize is also the last one; for example, 7 items out of
            // 10 ends loading.
            if (mDatas.size() < pageSize) {
                recyclerView.onNoMore("");
            }
        }
    }

    /**
     * Appends a further page to both the local list and the adapter.
     */
    private void handleLoadMsg(UserResponse response) {
        List<BalanceModel> list = (List<BalanceModel>) response.result;
        for (int i = 0; i < list.size(); i++) {
            mDatas.add(list.get(i));
        }
        totalPage = response.totalPage;
        myAdapter.addAdapterDatas(list);
        // The list has reached the last page once it holds more than the full earlier pages. For
        // example, with pageSize 10 and totalPage 3 the threshold is 20: after page 2 it holds 20
        // items and loading continues, and after a page 3 of 5 items it holds 25 and stops.
        if (mDatas.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_balance_list;
    }

}
