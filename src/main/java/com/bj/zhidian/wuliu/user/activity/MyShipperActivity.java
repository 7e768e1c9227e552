/*
 * Shows the user's shippers as a paged, pull-to-refresh list, and each row's button opens the
 * phone dialer on that shipper's number. A pull refresh and a scroll to the bottom both call
 * UserService.getMyShipper, and both replies go to one shared callback. reqType is set just before
 * each request and tells that callback whether to replace the rows (1) or append to them (2).
 * currentPage and totalPage decide whether another page may be asked for. A "NO_NETWORK" string
 * posted on EventBus hides the list behind a failure message.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.MyShipperAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.DriverModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShipperActivity extends BaseActivity {
    @BindView(R.id.my_shipper_recyclerview)
    SwipeRecyclerView recyclerView;

    private MyShipperAdapter myAdapter;
    /**
     * These are the rows the dial button reads by position; they are held as DriverModel. A
     * refresh swaps this reference for the server's list, and load-more appends to whatever list
     * it then holds.
     */
    private List<DriverModel> lists = new ArrayList<>();

    private int currentPage = 1;
    /**
     * This stays 0 until a successful reply arrives, so onLoadMore asks for nothing before the
     * first refresh.
     */
    private int totalPage;
    private int reqType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shipper;
    }


    @Override
    protected void initView() {
        // Registering lets onEvent receive posted strings on the main thread.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void getListDatas() {
        // Going back to page 1 with reqType 1 makes the callback replace the rows instead of
        // appending to them.
        reqType = 1;
        currentPage = 1;
        UserService.getMyShipper(currentPage, this, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyShipperAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                getListDatas();
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, a currentPage of 1 asks for page 2 and a currentPage of 3 asks
                // for nothing. A totalPage of 0 or 1 never loads more.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    // The page is advanced before the request. The callback steps it back when the
                    // reply's status is not 1, so the same page is asked for next time.
                    currentPage++;
                    reqType = 2;
                    UserService.getMyShipper(currentPage, MyShipperActivity.this, myCallback);
                }
            }
        });
        // getListDatas is reached only through onRefresh, so the first page is fetched only if
        // this makes the SwipeRecyclerView call onRefresh.
        recyclerView.setRefreshing(true);
    }

    /**
     * reqType is read when a reply arrives, so each reply is handled as whichever kind of request
     * was started last.
     */
    private JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            // This undoes what onEvent hid, before the status is checked.
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            // Status 1 is success; any other status shows the reply's message in the fail view.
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
                    currentPage--;
                }
                showFailView(userResponse.getMessage());
            }
            // This runs for every reply that reaches onSuccess, whatever its status, and ends the
            // spinner or the load-more footer.
            recyclerView.complete();
        }
    };


    //处理数据刷新
    private void handleRefreshMsg(UserResponse userResponse) {
        // The list and the adapter are both emptied so that page 1 does not pile onto old rows.
        lists.clear();
        myAdapter.clearAdapterDatas();
        lists = (List<DriverModel>) userResponse.result;
        totalPage = userResponse.totalPage;
        myAdapter.addShipperDatas(lists);
        // The listener reads lists when the button is clicked, so rows added later by load-more
        // are dialed from the same list.
        myAdapter.setBtnListener(new ItemButtonListener() {
            @Override
            public void onBtnClick(View btn, int potion) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lists.get(potion).getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            // Fewer than ten rows on a refresh is taken as the whole set, so load-more is shut off;
            // a page size of 10 is assumed here and in handleLoadMsg.
            if (lists.size() < 10) {
                recyclerView.onNoMore("");
            }
        }
    }


    //加载更多
    private void handleLoadMsg(UserResponse userResponse) {
        List<DriverModel> temp = (List<DriverModel>) userResponse.getResult();
        for (int i = 0; i < temp.size(); i++) {
            lists.add(temp.get(i));
        }
        totalPage = userResponse.totalPage;
        myAdapter.addShipperDatas(temp);

        // With totalPage 3: once page 3 brings the rows to 25, 25 > 20 ends loading. After page 2
        // with 20 rows, 20 > 20 is false, so the footer just stops.
        if (lists.size() > (totalPage - 1) * 10) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_my_shipper_back})
    public void myOnclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_my_shipper_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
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
        // This turns the refresh indicator on again after the base class's reload.
        recyclerView.setRefreshing(true);
    }
}
