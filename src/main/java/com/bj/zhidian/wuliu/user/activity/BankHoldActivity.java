/*
 * Lists the bank cards the user holds in a pull-to-refresh list. initView registers the screen on
 * the default EventBus and sets up the list, and every load goes through the refresh listener to
 * initData. The callback either builds a fresh adapter or shows the fail view with the server's
 * message, and it ends the refresh in both cases. A "NO_NETWORK" string event stops refreshing and
 * hides the list; reload puts the list back into refreshing to try again.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.BankHoldAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.HoldBankModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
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
 * 已持有的银行卡
 */
public class BankHoldActivity extends BaseActivity {
    @BindView(R.id.bank_hold_recyclerview) SwipeRecyclerView recyclerView;

    private BankHoldAdapter myAdapter;
    /**
     * Replaced as a whole by each successful reply rather than appended to.
     */
    private List<HoldBankModel> bankLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_hold;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Load-more is turned off and onLoadMore is empty, so the refresh listener is the only
        // path to initData.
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
        // Starts in the refreshing state so the indicator shows as soon as the screen opens.
        recyclerView.setRefreshing(true);
    }

    private void initData() {
        MoneyService.getHoldBank(this,myCallback);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Both are undone here because an earlier NO_NETWORK event or error reply may have
            // hidden the list and shown the fail view.
            recyclerView.setVisibility(View.VISIBLE);
            hideFailView();

            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse<List<HoldBankModel>> userResponse = (UserResponse<List<HoldBankModel>>) response.body();
            if(userResponse.status == 1) {
                bankLists = userResponse.result;
                // A new adapter is built over the new list on every successful load rather than
                // updating the old one.
                myAdapter = new BankHoldAdapter(BankHoldActivity.this,bankLists);
                recyclerView.setAdapter(myAdapter);
            } else {
                showFailView(userResponse.getMessage());
            }
            // Runs for both outcomes, so the refresh indicator stops whether or not the reply
            // succeeded.
            recyclerView.complete();
        }
    };

    @OnClick({R.id.iv_bank_hold_back})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_bank_hold_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the list and fail view can be changed directly. Any string
     * other than "NO_NETWORK" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if("NO_NETWORK".equals(event)) {
            if(recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            recyclerView.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // Putting the list back into the refreshing state is how a retry from the fail view starts
        // a new load.
        recyclerView.setRefreshing(true);
    }
}
