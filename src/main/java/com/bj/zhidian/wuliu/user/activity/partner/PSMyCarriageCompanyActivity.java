/*
 * Lists the partner's carriage companies in a paged, pull-to-refresh list that can be narrowed by
 * a search term and a company-type filter. Each search, filter pick and pull goes through
 * getListDatas, which restarts at page one with reqType 1. onLoadMore requests the next page with
 * reqType 2. The single myCallback reads reqType to decide whether to replace or append rows.
 * searchStr, selectType, currentPage and totalPage are shared between the input handlers and the
 * callback, so each request uses whatever values were set just before it. Tapping a row opens that
 * company's detail screen.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.CarriageCompanyAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CarriageCompanyModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.PSCompanyFilterPopWindow;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's ItemClickListener, so row taps arrive in onItemClick.
 */
public class PSMyCarriageCompanyActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.tv_psmy_carriage_company_filter)
    TextView tvFilter;
    @BindView(R.id.cet_psmy_carriage_company)
    ClearEditText cetCompany;
    @BindView(R.id.psmy_carriage_company_recyclerview)
    SwipeRecyclerView recyclerView;

    private PSCompanyFilterPopWindow popWindow;
    private CarriageCompanyAdapter myAdapter;
    /**
     * Set just before each request and read when the response arrives, so only the latest
     * request's type is tracked.
     */
    private int reqType = 1;//1:刷新数据，2:加载数据
    private int currentPage = 1;
    /**
     * Used only to judge when the last page is reached; it is not sent with the request.
     */
    private int pageSize = 10;
    /**
     * Taken from each successful response and 0 until the first one, which keeps onLoadMore from
     * requesting anything.
     */
    private int totalPage;
    private int totalRow;
    private String searchStr = "";
    private int selectType = 0;//0-全部，1-众包，3-专线，7-短途
    /**
     * Backs the adapter rows; onItemClick indexes into it, so it must hold the same items in the
     * same order as the adapter.
     */
    private List<CarriageCompanyModel> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psmy_carriage_company;
    }

    @Override
    protected void initView() {
        initPopWindow();

        EventBus.getDefault().register(this);

        initRecyclerView();


        // The keyboard's search action runs the same search as the search button but without the
        // loading dialog; returning true consumes it, and other actions fall through.
        cetCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = cetCompany.getText().toString().trim();
                    SoftInputUtil.hideSoftInput(PSMyCarriageCompanyActivity.this, cetCompany);
                    getListDatas();
                    return true;
                }
                return false;
            }
        });
    }

    private void initPopWindow() {
        popWindow = new PSCompanyFilterPopWindow(this, itemOnClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The box and searchStr are cleared together so they agree before the list is set
        // refreshing; onRefresh reads the box again.
        cetCompany.setText("");
        searchStr = cetCompany.getText().toString().trim();
        recyclerView.setRefreshing(true);
    }

    /**
     * Always starts over at page one, so the callback's reqType 1 branch replaces rows rather than
     * appending.
     */
    private void getListDatas() {
        reqType = 1;
        currentPage = 1;
        PartnerService.getMyCarriageCompany(currentPage, searchStr, selectType, this, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        myAdapter = new CarriageCompanyAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(this);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                String trim = cetCompany.getText().toString().trim();
                // Both branches reload with the box's current text as searchStr.
                if (TextUtils.isEmpty(trim)) {
                    searchStr = "";
                    getListDatas();
                } else {
                    searchStr = trim;
                    getListDatas();
                }
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 2 this requests page 3; at currentPage
                // 3 nothing happens, and with totalPage 0 or 1 load-more never requests.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    // Advanced before the call so the request asks for the next page.
                    currentPage++;
                    reqType = 2;
                    PartnerService.getMyCarriageCompany(currentPage, searchStr, selectType,
                            PSMyCarriageCompanyActivity.this, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismisses the popup first, then reloads page one with the chosen type.
            popWindow.dismiss();
            showLoadingDialog();
            // Clears the stored term but not the box text, so the filtered list is unsearched
            // while a later pull-to-refresh picks the box text up again.
            searchStr = "";
            // An id not listed leaves selectType unchanged.
            switch (view.getId()) {
                case R.id.tv_pop_company_all:
                    selectType = 0;
                    break;
                case R.id.tv_pop_company_zhongbao:
                    selectType = 1;
                    break;
                case R.id.tv_pop_company_zhuanxian:
                    selectType = 3;
                    break;
                case R.id.tv_pop_company_duantu:
                    selectType = 7;
                    break;
            }
            getListDatas();
        }
    };

    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();

            hideFailView();
            // Hands the response to JsonCallback's mySuccess before the body is cast and read.
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse resBody = (UserResponse) response.body();
            // Status 1 is success; any other status hides the list and shows the server message in
            // the fail view.
            if (resBody.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(resBody);
                        break;
                    case 2:
                        handleLoadMsg(resBody);
                        break;
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(resBody.message);
            }
            // Called on both branches so the list always leaves its refreshing or loading state.
            recyclerView.complete();
        }
    };

    /**
     * Replaces all rows with the first page. Example with pageSize 10: 7 results are shown and
     * marked as no more; 10 keep load-more open; 0 shows the empty view.
     */
    private void handleRefreshMsg(UserResponse resBody) {
        myAdapter.clearAdapterDatas();
        lists = (List<CarriageCompanyModel>) resBody.result;
        totalRow = resBody.totalRow;
        totalPage = resBody.totalPage;
        myAdapter.addAdapterDatas(lists);
        if (lists.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            if (lists.size() < pageSize) {
                recyclerView.onNoMore("");
            }
        }
    }

    /**
     * Appends one page to both lists and the adapter, then compares the row count with what the
     * pages before the last can hold. Example: pageSize 10 and totalPage 3 give 20; after page 2
     * lists holds 20, not more than 20, so loading stops and more stays possible; page 3 adding 5
     * makes 25, so no more is shown.
     */
    private void handleLoadMsg(UserResponse resBody) {
        List<CarriageCompanyModel> tempList = (List<CarriageCompanyModel>) resBody.result;
        for (int i = 0; i < tempList.size(); i++) {
            lists.add(tempList.get(i));
        }
        totalRow = resBody.totalRow;
        totalPage = resBody.totalPage;
        myAdapter.addAdapterDatas(tempList);
        if (lists.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();//刷新数据 需加
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread for String events; only NO_NETWORK is acted on, ending any refresh,
     * hiding the loading dialog and swapping the list for the fail view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("NO_NETWORK".equals(msg)) {
            if (recyclerView.isRefreshing()) recyclerView.setRefreshing(false);
            hideLoadingDialog();

            recyclerView.setVisibility(View.INVISIBLE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        // The base reload runs first, then the list is set refreshing again.
        super.reload();
        recyclerView.setRefreshing(true);
    }

    @OnClick({R.id.iv_psmy_carriage_company_back, R.id.tv_psmy_carriage_company_filter,
            R.id.tv_psmy_carriage_company_search, R.id.tv_psmy_carriage_company_bind})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_psmy_carriage_company_back:
                finish();
                break;
            case R.id.tv_psmy_carriage_company_filter:
                // Places the filter popup at the top right with offsets of 40 and the filter
                // view's height plus 40.
                popWindow.showAtLocation(tvFilter, Gravity.TOP | Gravity.RIGHT, 40,
                        tvFilter.getHeight() + 40);
                break;
            case R.id.tv_psmy_carriage_company_search://搜索
                searchStr = cetCompany.getText().toString().trim();
                // Unlike the keyboard action, the search button shows the loading dialog, which
                // myCallback hides.
                showLoadingDialog();
                getListDatas();
                break;
            case R.id.tv_psmy_carriage_company_bind://绑定公司
                startActivity(new Intent(this, PSBindCompanyListActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the row container open the detail; the company id comes from lists at the
        // tapped position.
        if (view.getId() == R.id.ll_item_company) {//跳转公司详情
            Intent intent = new Intent(this, CompanyDetailActivity.class);
            intent.putExtra("companyId", lists.get(position).companyId);
            intent.putExtra("TitleType", "detail");
            startActivity(intent);
        }
    }
}
