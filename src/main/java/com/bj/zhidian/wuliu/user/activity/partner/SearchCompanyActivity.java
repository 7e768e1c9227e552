/*
 * Runs a paged search using the text typed into the search field and shows the rows in a
 * pull-to-refresh list. An IME search action or a pull-to-refresh calls getSearchData, which
 * restarts at page 1. Load-more increments currentPage and sends the same request. Both kinds of
 * request share myCallback, which reads reqType to decide whether handleRefreshMsg replaces the
 * rows or handleLoadMsg appends them, so reqType must be set before each request goes out. A
 * "NO_NETWORK" string event, delivered on the main thread, stops the spinners and swaps the list
 * for the failure view.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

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
import com.bj.zhidian.wuliu.user.adapter.WaybillAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.dialog.OrderCancelDialog;
import com.bj.zhidian.wuliu.user.dialog.ReasonDialog;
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
 * 查找承运商公司
 */
public class SearchCompanyActivity extends BaseActivity {

    @BindView(R.id.cet_search_company)
    ClearEditText cetSearch;

    @BindView(R.id.search_company_recyclerview)
    SwipeRecyclerView recyclerView;

    private ReasonDialog reasonDialog;
    private OrderCancelDialog cancelDialog;
    /**
     * Rows shown by myAdapter. After a first-page response this field points at the response's own
     * result list, and load-more pages are appended to that list.
     */
    private List<WaybillModel> mDatas = new ArrayList<>();
    private WaybillAdapter myAdapter;
    /**
     * Page number of the latest request, starting at 1. getSearchData resets it to 1, and
     * onLoadMore increments it just before sending the next page request.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per request. It is also compared with result sizes to decide when there are
     * no more pages.
     */
    private int pageSize = 10;

    /**
     * totalRow and totalPage are copied from every successful response. Only totalPage is read
     * back, as the gate for load-more.
     */
    private int totalRow;
    private int totalPage;

    /**
     * Trimmed text from the last IME search action. While it is null or empty, refresh and
     * load-more only stop the indicator and send nothing.
     */
    private String searchNum;
    // 1: 刷新, 2: 加载更多
    private int reqType = 1;
    private String globalOrderNum;

    /**
     * Single callback for both request kinds. The list is made visible before the status is
     * checked and hidden again on failure, so a failed response leaves only the failure view
     * showing.
     */
    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            // Hands the response to JsonCallback's shared mySuccess handling before this screen
            // reads the body.
            myCallback.mySuccess(UserApplication.instance, response);

            UserResponse userResponse = (UserResponse) response.body();
            // Only status 1 counts as success. Any other status shows the server's message in the
            // failure view, whichever request was sent.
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
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(userResponse.message);
            }

            // Called on both branches so the refresh or load-more indicator always stops once a
            // response arrives.
            recyclerView.complete();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_carriage_company;
    }

    @Override
    protected void initView() {
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchNum = cetSearch.getText().toString().trim();
                    // The keyboard is hidden before the empty check, so it closes even when the
                    // toast is shown instead of searching.
                    SoftInputUtil.hideSoftInput(SearchCompanyActivity.this,cetSearch);
                    if (TextUtils.isEmpty(searchNum)) {
                        showToast("请输入公司名称");
                        return true;
                    }
                    getSearchData();
                    return true;
                }
                return false;
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new WaybillAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // With no query yet, pulling to refresh only stops the spinner rather than sending
                // a request with no search text.
                if (TextUtils.isEmpty(searchNum)) {
                    recyclerView.complete();
                } else {
                    getSearchData();
                }
            }

            @Override
            public void onLoadMore() {
                if (TextUtils.isEmpty(searchNum)) {
                    recyclerView.complete();
                } else {
                    // Only asks for a page that exists. For example, with totalPage 3 and
                    // currentPage 2 it requests page 3; at currentPage 3 nothing is sent.
                    if (totalPage > 1 && currentPage < totalPage) {
                        recyclerView.onLoadingMore();
                        // Set before the request so myCallback routes the response to
                        // handleLoadMsg.
                        reqType = 2;
                        currentPage++;
                        // Same arguments as in getSearchData except the page number, so the next
                        // page belongs to the same search.
                        ShipperService.getWayBillList(SearchCompanyActivity.this,currentPage, pageSize, 0,searchNum,0,"",0, myCallback);
                    }
                }
            }
        });
    }



    /**
     * Starts a fresh search. The loading dialog shown here is hidden in onSuccess or by the
     * NO_NETWORK event.
     */
    private void getSearchData(){
        showLoadingDialog();
        reqType = 1;
        currentPage = 1;
        ShipperService.getWayBillList(this,currentPage, pageSize, 0,searchNum,0,"",0, myCallback);
    }

    /**
     * Replaces all rows with the first page, then decides between the empty view and the no-more
     * footer.
     */
    private void handleRefreshMsg(UserResponse userResponse){
        mDatas.clear();
        myAdapter.clearAdapterDatas();
        // mDatas now refers to the result list itself, so later appends in handleLoadMsg add to
        // that list.
        mDatas = (List<WaybillModel>) userResponse.result;
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(mDatas);
        myAdapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // An empty page shows the empty view. A page shorter than pageSize means it was the last
        // one: for example, 7 rows with pageSize 10 triggers onNoMore.
        if (mDatas.size() == 0){
            showEmptyView();
        }else {
            hideEmptyView();
            if (mDatas.size() < pageSize){
                recyclerView.onNoMore("");
            }
        }
    }


    /**
     * Appends one page. The adapter receives only the new rows, while mDatas receives them too so
     * the running count stays correct.
     */
    private void handleLoadMsg(UserResponse userResponse){
        List<WaybillModel> temp = (List<WaybillModel>) userResponse.result;
        for (int i = 0; i < temp.size(); i++) {
            mDatas.add(temp.get(i));
        }
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(temp);
        // The count only exceeds the rows on all full pages once the last page is in. With
        // pageSize 10 and totalPage 3 the limit is 20: 25 rows stops loading, while 20 rows after
        // page 2 keeps load-more enabled.
        if (mDatas.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only this exact message is handled; other string events are ignored.
        if ("NO_NETWORK".equals(msg)) {
            if (recyclerView.isRefreshing()){
                recyclerView.setRefreshing(false);
            }
            hideLoadingDialog();
            recyclerView.setVisibility(View.INVISIBLE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // After the base class reload, the refresh indicator is shown.
        recyclerView.setRefreshing(true);
    }

    @OnClick(R.id.tv_search_company_cancel)
    public void myOnClick(View view){
        if (view.getId() == R.id.tv_search_company_cancel){
            finish();
        }
    }

}
