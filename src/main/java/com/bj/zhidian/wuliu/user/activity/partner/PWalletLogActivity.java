/*
 * Lists a partner's wallet records one page at a time through PartnerService, shown in a
 * pull-to-refresh list with load-more. A refresh resets to page 1 and replaces the list; load-more
 * asks for the next page and appends it. Both requests share one callback, which uses reqType to
 * decide whether to replace or append. The server's totalPage decides when loading stops. On a
 * failed page request, currentPage is moved back so that the same page is requested again.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PWalletLogAdapter;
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

/**
 * 合伙人钱包明细：分页列出钱包记录。extra "LOG_TYPE" 为 "daily"（日常奖励）或 "liushui"（流水奖励），
 * 原样作为 opeType 发给服务器。levelType 为 0 的记录可打开 PWalletLogTwoActivity 查看明细。
 */
public class PWalletLogActivity extends BaseActivity {
    /**
     * The same list instance the adapter shows, so changes made through the adapter are visible
     * here, as in the size check after a refresh.
     */
    private List<BalanceModel> lists = new ArrayList<>();
    private PWalletLogAdapter myAdapter;
    private SwipeRecyclerView recyclerView;
    private String logType;

    private int currentPage = 1; //当前要加载的页码
    /**
     * Stays 0 until the first successful response, so load-more does nothing before then.
     */
    private int totalPage;

    /**
     * The callback reads this to choose handleRefreshMsg or handleLoadMsg, so it must be set
     * before each request goes out.
     */
    private int reqType = 1; //1-下拉刷新； 2-上拉加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwallet_log;
    }

    @Override
    protected void initView() {
        logType = getIntent().getStringExtra("LOG_TYPE");
        TextView tvTitle = findViewById(R.id.tv_pwallet_log_title);
        // Any value other than "liushui", null included, gets the daily-reward title.
        tvTitle.setText("liushui".equals(logType) ? "流水奖励明细" : "日常奖励明细");
        findViewById(R.id.tv_pwallet_log_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.pwallet_log_recyclerview);
        initRecyclerView();
    }

    private void getListDatas() {
        reqType = 1;
        // A refresh always starts over from the first page, whatever was loaded before.
        currentPage = 1;
        PartnerService.getPartnerWalletLog(currentPage, logType, this, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new PWalletLogAdapter(this, lists);
        // Reads lists at tap time, so it follows the list the adapter holds.
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records with levelType 0 have a detail screen; taps on other rows do
                // nothing.
                if (lists.get(position).levelType == 0) {
                    Intent intent = new Intent(PWalletLogActivity.this, PWalletLogTwoActivity.class);
                    intent.putExtra("PWalletLogItem", lists.get(position));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 2, page 3 is requested; with
                // currentPage 3, the call does nothing.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage++;
                    reqType = 2;
                    PartnerService.getPartnerWalletLog(currentPage, logType, PWalletLogActivity.this, myCallback);
                }
            }
        });

        // Starting in the refreshing state triggers the first load through onRefresh.
        recyclerView.setRefreshing(true);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // The list is made visible again, since a failure may have hidden the content behind
            // the fail panel.
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            // status 1 means success; any other status counts as failure and the server message is
            // shown.
            if (userResponse.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(userResponse);
                        break;
                    case 2:
                        handleLoadMsg(userResponse);
                        break;
                }
            } else {
                if (reqType == 2) {
                    // Example: if loading page 3 fails, currentPage goes back to 2, so the next
                    // load-more asks for page 3 again.
                    currentPage--;
                }
                showFailView(userResponse.getMessage());
            }
            // Runs on success and on failure, so the refresh and loading indicators always stop.
            recyclerView.complete();
        }
    };

    /**
     * 下拉刷新列表
     */
    private void handleRefreshMsg(UserResponse userResponse) {
        // The adapter holds lists itself, so clearing and adding through it keeps both in step.
        myAdapter.clearAdapterDatas();
        myAdapter.addBalanceList((List<BalanceModel>) userResponse.result);
        totalPage = userResponse.totalPage;
        // Checked after the add, so an empty server page shows the empty notice.
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // With a single page there is nothing more to load.
            if (totalPage <= 1) {
                recyclerView.onNoMore("");
            }
        }
    }

    /**
     * 上拉加载更多
     */
    private void handleLoadMsg(UserResponse userResponse) {
        // Appends to the shared list and keeps the rows already loaded.
        myAdapter.addBalanceList((List<BalanceModel>) userResponse.getResult());
        totalPage = userResponse.totalPage;
        // Example: with totalPage 3, reaching currentPage 3 shows no-more, while currentPage 2
        // calls stopLoadingMore so that another load can run.
        if (currentPage >= totalPage) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
        }
    }
}
