/*
 * A paged list of consignment entries fetched through ShipperService, with pull refresh, load
 * more, search, edit and delete. When opened with FromPage "AddTuoyun" it acts as a picker:
 * tapping an entry returns it as result 1. Every list request passes through the shared
 * myCallback, and reqType decides what it does: 1 replaces the list and 2 appends a page. For that
 * reason reqType, currentPage and searchName must be set before each request is sent. onResume
 * rebuilds the adapter, and EventBus delivers "NO_NETWORK" strings to onEvent.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.TuoyunBookAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.SearchTuoyunDialog;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuoyunBookActivity extends BaseActivity implements ItemClickListener, ItemButtonListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.rl_tuoyun_book)
    RelativeLayout rlContent;//内容布局
    @BindView(R.id.cet_tuoyun_book)
    ClearEditText cetSearch;//搜索框
    @BindView(R.id.swipe_tuoyun_book)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tuoyun_book_recyclerview)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_tuoyun_book_null)
    TextView tvBookNull;
    @BindView(R.id.btn_tuoyun_book_add_first)
    Button btnAddFirst;//首次添加
    @BindView(R.id.btn_tuoyun_book_add)
    Button btnAdd;//再次添加

    /**
     * Holds the loaded entries in adapter order, and positions from item callbacks index into it;
     * a refresh swaps in the server's list object.
     */
    private List<TuoyunModel> addrList = new ArrayList<>();
    private TuoyunBookAdapter myAdapter;
    /**
     * fromPage "AddTuoyun" switches on pick mode; searchName is sent with every page request, so
     * paging keeps the current filter.
     */
    private String fromPage, searchName = "";
    /**
     * Once the search button sets it, it stays true, so an empty refresh result shows the empty
     * view instead of the add buttons.
     */
    private boolean isSearch = false;//判断是否是搜索
    /**
     * reqType 1 means refresh (the list is cleared) and 2 means load more (the page is appended);
     * pages hold 10 entries.
     */
    private int currentPage = 1, pageSize = 10, reqType = 1;
    /**
     * totalPage from the last response limits load more; positionNum holds the row waiting for
     * delete confirmation.
     */
    private int totalRow, totalPage, positionNum;

    private SearchTuoyunDialog searchDialog;
    private WarnDialog warnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuoyun_book;
    }

    @Override
    protected void initView() {
        // Registered so onEvent receives network failure strings on the main thread.
        EventBus.getDefault().register(this);

        fromPage = getIntent().getStringExtra("FromPage");

        initSwipeLayout();

        initSearchAddrDialog();

        initWarnDialog();
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    private void initData() {
        // Resets to page 1 with reqType 1 so the callback clears the old entries before showing
        // the new ones.
        reqType = 1;
        //根据页数和每页的个数获取托运信息列表
        currentPage = 1;
        ShipperService.getTuoyunBook(this, "", searchName, currentPage, pageSize, 0, myCallback);
    }

    private void initSearchAddrDialog() {
        searchDialog = new SearchTuoyunDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = searchDialog.getWindow().getAttributes();
        // The dialog is sized to 70% of the screen width, e.g. 1080 px gives 756.
        lp.width = (int) (display.getWidth() * 0.7);
        // The activity handles the dialog's buttons in onClick.
        searchDialog.setSearchOrderCommit(this);
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该托运信息？");
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = warnDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.7);
        // The warning's confirm button also lands in onClick, which then deletes the row at
        // positionNum.
        warnDialog.getDialogConfirm(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the filter is reset and the adapter rebuilt, so changes
        // made in AddTuoyunActivity appear after the refresh started below.
        searchName = "";
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Pick mode passes false to the adapter, the normal mode passes true.
        if ("AddTuoyun".equals(fromPage)) {
            myAdapter = new TuoyunBookAdapter(this, addrList, false);
        } else {
            myAdapter = new TuoyunBookAdapter(this, addrList, true);
        }
        recyclerView.setAdapter(myAdapter);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                searchName = cetSearch.getText().toString().trim();
                initData();
            }

            @Override
            public void onLoadMore() {
                // Requests the next page only while pages remain: with totalPage 3, page 2 leads
                // to a request for page 3, and page 3 does nothing.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    reqType = 2;
                    currentPage = currentPage + 1;
                    ShipperService.getTuoyunBook(TuoyunBookActivity.this, "", searchName, currentPage, pageSize, 0, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Both refresh indicators are stopped and the content is shown before the list is
            // updated.
            if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
            hideLoadingDialog();
            rlContent.setVisibility(View.VISIBLE);
            // Both the list and the adapter are cleared for a full refresh; load-more responses
            // keep earlier pages and handleLoadMsg appends the new page.
            if (reqType == 1) {
                addrList.clear();
                myAdapter.clearAdapterDatas();
            }
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            // A non-1 status hides the list and shows the fail view with the server message
            // instead.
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
                rlContent.setVisibility(View.GONE);
                showFailView(userResponse.getMessage());
            }
            // Ends the list's loading state whatever the outcome.
            recyclerView.complete();
        }
    };

    @OnClick({R.id.iv_tuoyun_book_back, R.id.iv_tuoyun_book_search, R.id.rl_tuoyun_book_search,
            R.id.btn_tuoyun_book_add_first, R.id.btn_tuoyun_book_add})
    public void myOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_tuoyun_book_back:
                finish();
                break;
            case R.id.iv_tuoyun_book_search:
                searchDialog.show();
                break;
            case R.id.rl_tuoyun_book_search:
                // The header search filters by the edit box text; empty text shows a toast and
                // sends no request.
                searchName = cetSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchName)) {
                    showToast("请输入公司名称");
                } else {
                    showLoadingDialog();
                    isSearch = true;
                    initData();
                }
                break;
            case R.id.btn_tuoyun_book_add_first:
            // Both add buttons open the add screen, marked as coming from this book.
            case R.id.btn_tuoyun_book_add:
                intent = new Intent(this, AddTuoyunActivity.class);
                intent.putExtra("FromPage", "TuoyunBook");
                startActivity(intent);
                break;
        }
    }

    private void handleRefreshMsg(UserResponse userResponse) {
        // Replaces the list with the server result; a missing result keeps the cleared list and
        // shows the empty view.
        List<TuoyunModel> result = (List<TuoyunModel>) userResponse.result;
        if (result != null) addrList = result;
        // The totals are stored for the load-more check and the end-of-list check in
        // handleLoadMsg.
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        if (result != null) {
            // The adapter was cleared in the callback, so this adds only the new page; listeners
            // are set again because onResume creates a new adapter.
            myAdapter.addAdapterDatas(addrList);
            myAdapter.setItemClickListener(this);
            myAdapter.setBtnListener(this);
            myAdapter.notifyDataSetChanged();
            // With no entries: after a search the empty view shows; otherwise refresh is disabled,
            // and pick mode shows the "none" text while normal mode shows the first-add button.
            if (addrList.size() == 0) {
                if (isSearch) {
                    rlContent.setVisibility(View.GONE);
                    showEmptyView();
                } else {
                    recyclerView.setRefreshEnable(false);
                    if ("AddTuoyun".equals(fromPage)) {
                        tvBookNull.setVisibility(View.VISIBLE);
                        btnAddFirst.setVisibility(View.GONE);
                        btnAdd.setVisibility(View.GONE);
                    } else {
                        tvBookNull.setVisibility(View.GONE);
                        btnAddFirst.setVisibility(View.VISIBLE);
                        btnAdd.setVisibility(View.GONE);
                    }
                }
            } else {
                recyclerView.setRefreshEnable(true);
                mSwipeLayout.setRefreshing(false);
                if ("AddTuoyun".equals(fromPage)) {
                    btnAddFirst.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.GONE);
                } else {
                    btnAddFirst.setVisibility(View.GONE);
                    btnAdd.setVisibility(View.VISIBLE);
                }
                // A first page shorter than a full page, e.g. 7 of 10, means no more pages, so the
                // footer switches to no-more.
                if (addrList.size() < pageSize) recyclerView.onNoMore("");
            }
        } else {
            rlContent.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    private void handleLoadMsg(UserResponse userResponse) {
        List<TuoyunModel> myList = (List<TuoyunModel>) userResponse.result;
        // Appends the page so adapter positions keep matching addrList indexes.
        for (int i = 0; i < myList.size(); i++) {
            addrList.add(myList.get(i));
        }
        totalRow = userResponse.totalRow;
        totalPage = userResponse.totalPage;
        myAdapter.addAdapterDatas(myList);
        // Compares the count with all full pages before the last: with pageSize 10 and totalPage
        // 3, 20 entries is not more than 20 so loading continues, and 25 entries ends it.
        if (addrList.size() > pageSize * (totalPage - 1)) {
            recyclerView.onNoMore("");
        } else {
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    //EventBus订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        //网络请求失败
        if ("NO_NETWORK".equals(event)) {
            // Stops both refresh indicators so the fail view is not left under a spinning
            // indicator.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (recyclerView.isRefreshing()) {
                recyclerView.setRefreshing(false);
            }
            rlContent.setVisibility(View.GONE);
            showFailView("当前网络环境较差，请稍后重试。");
        }
    }

    @Override
    protected void reload() {
        super.reload();
        // Retrying restarts the list refresh after the base reload.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-zero result from the search screen (request code 1) forwards its chosen entry as
        // result 1 and closes this screen as well.
        if (resultCode != 0) {
            TuoyunModel addrModel = (TuoyunModel) data.getSerializableExtra("TuoyunBook");
            Intent intent = new Intent();
            intent.putExtra("TuoyunBook", addrModel);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only pick mode reacts to a tap: it returns the entry and closes; in normal mode taps do
        // nothing.
        TuoyunModel model = addrList.get(position);
        if ("AddTuoyun".equals(fromPage)) {
            Intent intent = new Intent();
            intent.putExtra("TuoyunBook", model);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBtnClick(View view, int positionNum) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_item_tuoyun_delete:
                // The row is remembered until the warning dialog is confirmed.
                this.positionNum = positionNum;
                warnDialog.show();
                break;
            case R.id.ll_item_tuoyun_edit:
                intent = new Intent(this, AddTuoyunActivity.class);
                intent.putExtra("FromPage", "TuoyunBook");
                // Editing reuses the add screen and passes the entry under "TuoyunModel".
                intent.putExtra("TuoyunModel", addrList.get(positionNum));
                startActivity(intent);
                break;
        }
    }

    public void deleteTuoyunInfo(int position) {
        showLoadingDialog();
        // Deletes by the entry's id; on success the list refresh is restarted, otherwise the
        // server message is shown.
        ShipperService.deleteTuoyunInfo(this, addrList.get(position).id,
                new JsonCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        hideLoadingDialog();
                        myCallback.mySuccess(UserApplication.instance, response);
                        UserResponse userResponse = (UserResponse) response.body();
                        if (userResponse.status == 1) {
                            recyclerView.setRefreshing(true);
                        } else {
                            showToast(userResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A swipe refresh applies the current search box text as the filter.
        searchName = cetSearch.getText().toString().trim();
        initData();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_dialog_search_tuoyun_cancel:
                searchDialog.cancel();
                // Cancelling also clears the dialog's input so it opens empty next time.
                searchDialog.setEditOrderNum("");
                break;
            case R.id.tv_dialog_search_tuoyun_confirm:
                // The dialog's search opens TuoyunSearchActivity for a result, and any pick made
                // there comes back through onActivityResult.
                searchName = searchDialog.getAddrName();
                if (TextUtils.isEmpty(searchName)) {
                    showToast("请输入姓名/手机号");
                } else {
                    searchDialog.setEditOrderNum("");
                    searchDialog.dismiss();
                    intent = new Intent(this, TuoyunSearchActivity.class);
                    intent.putExtra("SearchTuoyunName", searchName);
                    intent.putExtra("FromPage", fromPage);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                deleteTuoyunInfo(positionNum);
                break;
        }
    }
}
