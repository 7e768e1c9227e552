/*
 * Lets the user search carrier companies by name, shows the results as a paged pull-to-refresh
 * list, and opens a company's detail screen so it can be bound. A search from the keyboard action,
 * the search button or a pull-down refresh starts again at page one and calls PartnerService with
 * the trimmed text. Scrolling to the end asks for the next page. Both kinds of request share
 * myCallback, and reqType, set just before each request, tells that callback whether to replace
 * the list or append to it. Network-failure events arrive through EventBus and switch the screen
 * to a failure view.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PSBindCompanyListAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BindCompanyModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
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
 * description:伙伴搜索-搜索页面
 */
public class PSBindCompanyListActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.cet_psbind_company_list)
    ClearEditText cetCompany;
    @BindView(R.id.psbind_company_list_recyclerview)
    SwipeRecyclerView recyclerView;
    private PSBindCompanyListAdapter myAdapter;

    /**
     * 1 means the pending response replaces the list and 2 means it is appended; myCallback reads
     * it when the response arrives, so it must be set before each request is sent.
     */
    private int reqType = 1;
    /**
     * Copied from each successful response and used only to decide whether another page may be
     * requested.
     */
    private int totalPage;
    /**
     * One-based number of the page most recently requested.
     */
    private int currentPage = 1;
    /**
     * Not sent with requests; it is only compared with row counts to judge whether the last page
     * has been reached.
     */
    private int pageSize = 10;
    private int totalRow;
    /**
     * Last trimmed query; load-more requests reuse it, so later pages match the first page even if
     * the box has been edited since.
     */
    private String searchStr = "";
    /**
     * onItemClick looks rows up here by position, so it must hold the same rows in the same order
     * as the adapter.
     */
    private List<BindCompanyModel> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psbind_company_list;
    }

    @Override
    protected void initView() {
        // Registers so that onEvent receives posted strings on the main thread.
        EventBus.getDefault().register(this);
        initRecyclerView();
        cetCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = cetCompany.getText().toString().trim();
                    SoftInputUtil.hideSoftInput(PSBindCompanyListActivity.this, cetCompany);
                    // The keyboard is hidden in both branches, but an empty query only shows a
                    // prompt and sends no request.
                    if (TextUtils.isEmpty(searchStr)) {
                        showToast("请输入企业名称");
                    } else {
                        getListDatas();
                    }

                    return true;
                }
                return false;
            }
        });

        cetCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, or leaving only spaces, clears the list at once without any
                // request.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    myAdapter.clearAdapterDatas();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen comes back with text in the box, it is put into the refreshing state;
        // with an empty box the list is left as it is.
        if (!TextUtils.isEmpty(cetCompany.getText().toString().trim())) {
            recyclerView.setRefreshing(true);
        }

    }

    /**
     * Always restarts at page one in replace mode; callers must update searchStr first, because
     * this method only reads it.
     */
    private void getListDatas() {
        reqType = 1;
        currentPage = 1;
        PartnerService.getCarriageCompanyList(currentPage, searchStr, this, myCallback);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));

        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new PSBindCompanyListAdapter(PSBindCompanyListActivity.this, lists);
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickLitener(this);
        // Enables the end-of-list callback, which onLoadMore below handles.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A pull-down with an empty box clears searchStr and the list and ends the spinner
                // instead of sending a request.
                if (TextUtils.isEmpty(cetCompany.getText().toString().trim())) {
                    searchStr = "";
                    showToast("请输入企业名称");
                    recyclerView.complete();
                    myAdapter.clearAdapterDatas();
                } else {
                    searchStr = cetCompany.getText().toString().trim();
                    getListDatas();
                }
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 2, page 3 is requested with reqType 2,
                // and at currentPage 3 nothing happens. A totalPage of 0 or 1, which is the value
                // before any response and for a single page, never loads more.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    currentPage++;
                    reqType = 2;
                    PartnerService.getCarriageCompanyList(currentPage, searchStr, PSBindCompanyListActivity.this, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(false);
    }

    public JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            recyclerView.setVisibility(View.VISIBLE);
            hideLoadingDialog();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse result = (UserResponse) response.body();
            // Status 1 is handled as success; any other status hides the list and shows the
            // server's message in the failure view.
            if (result.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(result);
                        break;
                    case 2:
                        handleLoadMsg(result);
                        break;
                }
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                showFailView(result.message);
            }
            // Runs after both branches, so the refresh or load-more indicator is ended whatever
            // the status.
            recyclerView.complete();
        }
    };

    /**
     * Replaces all rows with the first page. Example: 7 rows is fewer than pageSize 10, so that
     * page must be the last, and load-more is marked finished.
     */
    private void handleRefreshMsg(UserResponse result) {
        myAdapter.clearAdapterDatas();
        lists = (List<BindCompanyModel>) result.result;
        totalRow = result.totalRow;
        totalPage = result.totalPage;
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
     * Appends a later page to both the backing list and the adapter.
     */
    private void handleLoadMsg(UserResponse result) {
        List<BindCompanyModel> addList = (List<BindCompanyModel>) result.result;
        for (int i = 0; i < addList.size(); i++) {
            lists.add(addList.get(i));
        }
        totalRow = result.totalRow;
        totalPage = result.totalPage;
        myAdapter.addAdapterDatas(addList);

        // Example: with pageSize 10 and totalPage 3, reaching 25 rows after page 3 exceeds 20, so
        // loading stops; having 20 rows after page 2 does not exceed 20, so loading stays open.
        if (lists.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the string "NO_NETWORK" is acted on; it stops the spinner, removes the loading dialog
     * and replaces the list with a failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("NO_NETWORK".equals(msg)) {
            if (recyclerView.isRefreshing()) {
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
        recyclerView.setRefreshing(true);
    }

    /**
     * The search button works like the keyboard search but also shows a loading dialog, which
     * onSuccess or a NO_NETWORK event hides.
     */
    @OnClick({R.id.iv_psbind_company_list_back, R.id.tv_psbind_company_list_search})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_psbind_company_list_back:
                finish();
                break;
            case R.id.tv_psbind_company_list_search:
                searchStr = cetCompany.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    showToast("请输入企业名称");
                } else {
                    showLoadingDialog();
                    getListDatas();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_company_bind:
                if (lists.get(position).status == 1) {
                    showToast("该承运商已绑定");
                } else {
                    Intent intent = new Intent(this, CompanyDetailActivity.class);
                    intent.putExtra("companyId", lists.get(position).companyId);
                    intent.putExtra("TitleType", "bind");
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Zero is Activity.RESULT_CANCELED, so any other result from the detail screen, such as
        // RESULT_OK, closes this screen as well.
        if (resultCode != 0){
            if (requestCode == 1) {
                // 回到上一层
                finish();
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        if (SoftInputUtil.isSoftShowing(this)) {
            SoftInputUtil.hideSoftInput(this, cetCompany);
        }
    }
}
