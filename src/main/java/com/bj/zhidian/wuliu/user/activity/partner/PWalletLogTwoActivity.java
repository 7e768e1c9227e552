/*
 * Shows a paged wallet log detail list for the BalanceModel passed in the "PWalletLogItem" intent
 * extra, fetching pages through PartnerService and drawing them in a SwipeRecyclerView. initView
 * reads that item, then initRecyclerView wires the refresh and load-more listeners and calls
 * setRefreshing(true). A refresh resets to page 1, while load-more advances currentPage. Both
 * requests share myCallback, which uses reqType to choose between replacing the list
 * (handleRefreshMsg) and appending to it (handleLoadMsg). Tapping a row whose levelType is 0 opens
 * another instance of this activity for that row.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PWalletLogDetailAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PWalletLogTwoActivity extends BaseActivity {
    private List<BalanceModel> lists = new ArrayList<>();
    private BalanceModel info;
    private PWalletLogDetailAdapter myAdapter;

    private int currentPage = 1; //当前要加载的页码
    private int totalPage;

    private int reqType = 1; //1-下拉刷新； 2-上拉加载更多

    @BindView(R.id.pwallet_log_detail_recyclerview)
    SwipeRecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwallet_log_detail;
    }

    @Override
    protected void initView() {

        // info is dereferenced without a null check in getListDatas and onLoadMore, so a missing
        // extra fails at the first request.
        info = (BalanceModel) getIntent().getSerializableExtra("PWalletLogItem");

        initRecyclerView();

    }

    /**
     * 获取数据
     */
    private void getListDatas() {
        // Resetting reqType and currentPage before the request makes the callback treat the
        // response as a replacement, and later load-more calls continue from page 2.
        reqType = 1;
        currentPage = 1;
        PartnerService.getPartnerWalletLogDetail(PartnerService.getPWalletLogJson(info.id, info.type, currentPage), this, myCallback);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new PWalletLogDetailAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // totalPage stays 0 until a refresh succeeds, so load-more does nothing before
                // then. With totalPage 3, loads are allowed while currentPage is 1 or 2.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    // The page is advanced before the response arrives; a status other than 1
                    // steps it back in the callback.
                    currentPage++;
                    reqType = 2;
                    PartnerService.getPartnerWalletLogDetail(PartnerService.getPWalletLogJson(info.id, info.type, currentPage), PWalletLogTwoActivity.this, myCallback);
                }
            }
        });

        recyclerView.setRefreshing(true);
    }


    @OnClick({R.id.iv_pwallet_log_detail_back})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwallet_log_detail_back:
                finish();
                break;
            default:
                break;
        }
    }


    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();

            // Status 1 means success; any other status shows the fail view with the server
            // message.
            if (userResponse.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(userResponse);
                        break;
                    case 2:
                        handleLoadMsg(userResponse);
                        break;
                    default:
                        break;
                }

            } else {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again.
                if (reqType == 2) {
                    currentPage--;
                }
                showFailView(userResponse.getMessage());
            }

            // Runs on both the success and the failure branch, after the list handling.
            recyclerView.complete();
        }
    };


    /**
     * 下拉刷新列表
     */
    private void handleRefreshMsg(UserResponse userResponse) {
        lists.clear();
        myAdapter.clearAdapterDatas();
        // lists is replaced by the response's list object, so the click listener below reads the
        // new data; the clear above empties only the previous list object.
        lists = (List<BalanceModel>) userResponse.result;
        totalPage = userResponse.totalPage;
        myAdapter.addBalanceList(lists);
        // The listener reads lists at click time, so rows appended later by handleLoadMsg are also
        // found by position.
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (lists.get(position).levelType == 0) {
                    Intent intent = new Intent(PWalletLogTwoActivity.this, PWalletLogTwoActivity.class);
                    intent.putExtra("PWalletLogItem", lists.get(position));
                    startActivity(intent);
                }
            }
        });
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // Treats 10 rows as one full page: fewer than 10 rows stops further loading.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");
            }
        }
    }


    /**
     * 上拉加载更多
     */
    private void handleLoadMsg(UserResponse userResponse) {
        List<BalanceModel> list = (List<BalanceModel>) userResponse.getResult();

        // Appends the page to lists, so the click listener's lists.get(position) can reach the
        // appended rows.
        for (int i = 0; i < list.size(); i++) {
            lists.add(list.get(i));
        }
        totalPage = userResponse.totalPage;
        myAdapter.addBalanceList(list);

        // Assumes 10 rows per page, so every page before the last holds (totalPage-1)*10 rows.
        // With totalPage 3, a third page of 4 rows gives 24 > 20, which stops loading. After page
        // 2, the count of 20 is not > 20, so loading can continue.
        if (lists.size() > (totalPage - 1) * 10) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }

    }

}
