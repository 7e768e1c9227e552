/*
 * Lets the user search carriers by company name for the order number passed in as GlobalOrderNum
 * and pick one to return to the caller. Results arrive from PartnerService.getAssignCarriage 20
 * per page into a SwipeRecyclerView. A single callback handles every reply and decides from
 * reqType whether to replace the list (refresh) or append to it (load more). The search can start
 * from the keyboard's search key, the search button or pull-to-refresh, and each one refuses an
 * empty name. A "NO_NETWORK" event swaps the list for a failure view.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.AssignCarriageAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CarriageModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：指派承运商
 */

public class AssignCarriageActivity extends BaseActivity implements ItemClickListener,ItemButtonListener{

    @BindView(R.id.cet_assign_carriage)
    ClearEditText cetSearch;

    @BindView(R.id.assign_carriage_recyclerview)
    SwipeRecyclerView recyclerView;

    private AssignCarriageAdapter myAdapter;

    /**
     * Both are taken from every successful reply; totalPage decides whether load-more requests
     * another page.
     */
    private int totalPage,totalRow;

    /**
     * Not sent with the request; it is only compared with list sizes to decide when the last page
     * has arrived.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private String orderNum;   //运单号
    /**
     * Must be set before each request, since the shared callback reads it to choose between
     * handleRefreshMsg and handleLoadMsg.
     */
    private int reqType = 1;   //1 刷新，2 加载更多
    private String searchName = "";
    /**
     * Positions in this list match adapter positions, so the click handlers index into it
     * directly.
     */
    private List<CarriageModel> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assign_carriage;
    }

    @Override
    protected void initView() {
        orderNum = getIntent().getStringExtra("GlobalOrderNum");

        initRecyclerView();

        // An empty name shows a toast and consumes the key; after a request starts it returns
        // false, so the editor's default action handling still runs.
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchName = cetSearch.getText().toString().trim();
                    SoftInputUtil.hideSoftInput(AssignCarriageActivity.this,cetSearch);
                    if(TextUtils.isEmpty(searchName)){
                        showToast("请输入公司名称");
                        return true;
                    }
                    showLoadingDialog();
                    getListDatas();
                }
                return false;
            }
        });
    }

    /**
     * Every new search or refresh restarts at page 1 in refresh mode.
     */
    private void getListDatas(){
        reqType = 1;
        currentPage = 1;
        PartnerService.getAssignCarriage(currentPage,orderNum,searchName, this, myCallback);
    }

    private void initRecyclerView(){
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new AssignCarriageAdapter(this,lists);
        myAdapter.setItemClickListener(this);
        myAdapter.setBtnListener(this);
        recyclerView.setAdapter(myAdapter);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                searchName = cetSearch.getText().toString().trim();
                if(TextUtils.isEmpty(searchName)){
                    showToast("请输入公司名称");
                    recyclerView.complete();
                }else {
                    getListDatas();
                }
            }

            @Override
            public void onLoadMore() {
                // Asks for more only while pages remain: with totalPage 3 and currentPage 3
                // nothing is requested.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage += 1;
                    reqType = 2;
                    PartnerService.getAssignCarriage(currentPage,orderNum,searchName,AssignCarriageActivity.this,myCallback);
                }
            }
        });
        // The refresh indicator starts off, so no request is made until the user searches.
        recyclerView.setRefreshing(false);
    }

    /**
     * Shows the list again on any reply; a non-1 status hides it behind the failure view.
     * complete() always runs afterwards to stop the refresh or load indicator.
     */
    public JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse userResponse =
                    (UserResponse) response.body();
            if (userResponse.status == 1){
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(userResponse);
                        break;
                    case 2:
                        handleLoadMsg(userResponse);
                        break;
                }
            }else {
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(userResponse.message);
            }
            recyclerView.complete();
        }
    };

    /**
     * Replaces the list with the first page; fewer than 20 rows means a single page, e.g. 7 rows
     * switch load-more to its no-more state at once.
     */
    private void handleRefreshMsg(UserResponse userResponse){
        myAdapter.clearAdapterDatas();
        lists = (List<CarriageModel>)userResponse.result;
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(lists);
        if (lists.size() == 0){
            showEmptyView();
        }else {
            hideEmptyView();
            if(lists.size()<pageSize){
                recyclerView.onNoMore("");
            }
        }
    }

    /**
     * Appends the page and signals no more once the total exceeds the rows in all full pages: with
     * totalPage 3 the threshold is 40, so 40 rows continue and 55 (or 60) rows stop.
     */
    private void handleLoadMsg(UserResponse userResponse){
        List<CarriageModel> item = (List<CarriageModel>) userResponse.result;
        for (int i = 0; i < item.size(); i++) {
            lists.add(item.get(i));
        }
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(item);
        if(lists.size()>pageSize*(totalPage-1)){
            recyclerView.onNoMore("");
        }else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread; it stops any refresh in progress and hides the list behind a
     * failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if("NO_NETWORK".equals(message)){
            if(recyclerView.isRefreshing()){
                recyclerView.setRefreshing(false);
            }
            hideLoadingDialog();
            recyclerView.setVisibility(View.INVISIBLE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    /**
     * After the base reload, it turns the refresh indicator back on.
     */
    @Override
    protected void reload() {
        super.reload();
        recyclerView.setRefreshing(true);
    }

    @OnClick({R.id.iv_assign_carriage_back,R.id.rl_assign_carriage_search})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_assign_carriage_back:
                finish();
                break;
            case R.id.rl_assign_carriage_search:
                searchName = cetSearch.getText().toString().trim();
                if(TextUtils.isEmpty(searchName)){
                    showToast("请输入公司名称");
                }else {
                    showLoadingDialog();
                    getListDatas();
                }
                break;
        }
    }

    /**
     * Hands the tapped carrier back with result code 1 and closes; putExtra needs CarriageModel to
     * be Serializable or Parcelable.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll_item_assign_carriage:
                Intent intent = new Intent();
                intent.putExtra("AssignCarriageModel",lists.get(position));
                setResult(1,intent);
                finish();
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    @Override
    public void onBtnClick(View view, int position) {
        switch (view.getId()){
            case R.id.iv_item_carriage_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + lists.get(position).getUserPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
