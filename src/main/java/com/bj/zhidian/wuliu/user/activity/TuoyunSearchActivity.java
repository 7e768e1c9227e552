/*
 * Searches TuoyunModel entries by a search term and shows the matches in a paged, pull-to-refresh
 * list. A refresh reloads page 1 and replaces the list, while load-more asks for the following
 * page and appends it. The shared reqType field tells the single reply callback which of the two
 * cases it is handling. Entries can be edited in AddTuoyunActivity or deleted after a confirm
 * dialog, and when the screen is opened from the add screen, tapping an entry returns it as the
 * activity result. A search dialog changes the term and reloads from page 1, and an EventBus
 * "NO_NETWORK" message replaces the list with a failure view.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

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
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuoyunSearchActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener, ItemButtonListener {

    @BindView(R.id.tuoyun_search_recyclerview)
    SwipeRecyclerView recyclerView;
    /**
     * Opened by the search icon; onClick handles its cancel and confirm buttons.
     */
    private SearchTuoyunDialog searchDialog;
    private WarnDialog warnDialog;
    private TuoyunBookAdapter myAdapter;
    private List<TuoyunModel> addrList = new ArrayList<>();
    private String searchName;
    /**
     * The value "AddTuoyun" changes both the adapter's mode and whether tapping an entry returns
     * it to the caller.
     */
    private String fromPage;
    /**
     * Position saved by a delete tap and held until the warn dialog is confirmed.
     */
    private int positionNum;

    /* 标记 点击搜索框 */
    private boolean thisSearch = false;
    /* -------------分页加载------------- */
    private int currentPage = 1;
    /**
     * The page size of 10 is also used by handleLoadMsg to detect the last page.
     */
    private int pageSize = 10;
    /* 刷新列表 */
    private int reqType = 1;
    private int totalRow;
    /**
     * Set from each reply; stays 0 until the first reply arrives.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuoyun_search;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Initial term for every request; onClick replaces it when a new search is confirmed.
        searchName = intent.getStringExtra("SearchTuoyunName");
        fromPage = intent.getStringExtra("FromPage");

        initSearchAddrDialog();
        initWarnDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent; searchName and fromPage are read from the intent in
        // initView, not here.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the adapter and load listener on every resume, so returning from another screen
        // sets up the list again and marks it refreshing.
        initRecyclerView();
    }

    private void initData() {
        // Resetting both values makes the reply replace the list instead of appending to it,
        // whatever page load-more had reached.
        reqType = 1;
        currentPage = 1;
        // Asks for page 1 with the current searchName; the reply goes to myCallback.
        ShipperService.getTuoyunBook(this, "", searchName, currentPage, pageSize, 0, myCallback);
    }

    private void initSearchAddrDialog() {
        searchDialog = new SearchTuoyunDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = searchDialog.getWindow().getAttributes();
        // The dialog is 70% of the screen width; for example, a 1080 px display gives (int)(1080 *
        // 0.7) = 756 px.
        p.width = (int) (display.getWidth() * 0.7);
        searchDialog.setSearchOrderCommit(this);
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该托运信息？");
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        // Passes this activity so that its onClick handles tv_dialog_warn_confirm and starts the
        // delete.
        warnDialog.getDialogConfirm(this);
    }

    /**
     * 进行此次托运列表的加载
     */
    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // A list opened from the add screen passes false as the adapter's third argument; every
        // other caller passes true.
        if ("AddTuoyun".equals(fromPage)) {
            myAdapter = new TuoyunBookAdapter(this, addrList, false);
        } else {
            myAdapter = new TuoyunBookAdapter(this, addrList, true);
        }
        // The adapter is built over addrList; handleRefreshMsg and handleLoadMsg later add the
        // reply's entries through addAdapterDatas.
        recyclerView.setAdapter(myAdapter);

        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            // 加载更多的回调
            @Override
            public void onLoadMore() {
                // Asks for the next page only while pages remain; totalPage is set by each reply,
                // so before the first one it stays 0 and no request is made.
                if (totalPage > 1 && currentPage < totalPage) {
                    recyclerView.onLoadingMore();
                    // 请求数据
                    reqType = 2;
                    // The page number moves forward before the request, e.g. from 1 to 2 on the
                    // first load-more.
                    ++currentPage;
                    ShipperService.getTuoyunBook(
                            TuoyunSearchActivity.this, "", searchName,
                            currentPage, pageSize, 0, myCallback);
                }
            }
        });
        recyclerView.setRefreshing(true);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Handles refresh, load-more and search replies alike.
            hideLoadingDialog();
            recyclerView.setVisibility(View.VISIBLE);
            // A refresh reply clears the list and the adapter first; load-more replies keep the
            // earlier pages.
            if (reqType == 1) {
                addrList.clear();
                myAdapter.clearAdapterDatas();
            }
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse mResponse = (UserResponse) response.body();
            // Only status 1 fills the list; any other status hides the list and shows the server's
            // message instead.
            if (mResponse.status == 1) {
                switch (reqType) {
                    case 1:
                        handleRefreshMsg(mResponse);
                        break;
                    case 2:
                        handleLoadMsg(mResponse);
                        break;
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                showFailView(mResponse.getMessage());
            }
            // Ends the refresh or load-more indicator on both branches.
            recyclerView.complete();
        }
    };

    // 数据的刷新
    private void handleRefreshMsg(UserResponse mResponse) {
        // The list field is replaced by the reply's list; a null reply is shown the same as an
        // empty one and leaves the field as an empty list.
        addrList = (List<TuoyunModel>) mResponse.result;
        // The totalPage value from a refresh reply is what lets onLoadMore start paging.
        totalPage = mResponse.totalPage;
        if (addrList != null) {
            if (addrList.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
                myAdapter.addAdapterDatas(addrList);
                // Listeners are attached only when the reply has entries.
                myAdapter.setItemClickListener(this);
                myAdapter.setBtnListener(this);
                myAdapter.notifyDataSetChanged();
            }
        } else {
            addrList = new ArrayList<>();
            showEmptyView();
        }
    }

    // 数据的加载
    private void handleLoadMsg(UserResponse mResponse) {
        List<TuoyunModel> nextList = (List<TuoyunModel>) mResponse.result;
        for (int i = 0; i < nextList.size(); i++) {
            addrList.add(nextList.get(i));
        }
        totalRow = mResponse.totalRow;
        totalPage = mResponse.totalPage;
        myAdapter.addAdapterDatas(nextList);
        // 如果加载到最后一页了
        if (addrList.size() > pageSize * (totalPage - 1)) {
            // Reached once the list is longer than all pages except the last. For example,
            // pageSize 10 and totalPage 3 give a limit of 20: after page 2 the list holds 20 and
            // paging goes on, and after page 3 it holds 21 to 30 and loading stops.
            recyclerView.onNoMore("");
        } else {
            // Not yet past the limit, so this stops the loading indicator and redraws with the
            // appended entries.
            recyclerView.stopLoadingMore();
            myAdapter.notifyDataSetChanged();
        }
    }

    /* --------------接口回调-------------- */
    /**
     * RecyclerView条目点击
     */
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes addrList, which holds the same entries the adapter was given.
        TuoyunModel addr = addrList.get(position);
        if ("AddTuoyun".equals(fromPage)) {
            Intent intent = new Intent();
            intent.putExtra("TuoyunBook", addr);
            // Returns result code 1 with the entry under "TuoyunBook"; when opened from any other
            // page, a tap does nothing.
            setResult(1, intent);
            finish();
        }
    }

    /**
     * RecyclerView条目按钮点击
     */
    @Override
    public void onBtnClick(View view, int positionNum) {
        switch (view.getId()) {
            case R.id.ll_item_tuoyun_edit:
                Intent intent = new Intent(this, AddTuoyunActivity.class);
                // The edit screen is told it came from "TuoyunBook" and gets the entry to edit.
                intent.putExtra("FromPage", "TuoyunBook");
                intent.putExtra("TuoyunModel", addrList.get(positionNum));
                startActivity(intent);
                break;
            case R.id.ll_item_tuoyun_delete:
                // 删除当前条目
                this.positionNum = positionNum;
                warnDialog.show();
                break;
        }
    }

    /**
     * 删除地址信息
     */
    public void deleteTuoyunInfo(int positionNum) {
        showLoadingDialog();
        ShipperService.deleteTuoyunInfo(TuoyunSearchActivity.this,
                addrList.get(positionNum).id, new JsonCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        hideLoadingDialog();
                        myCallback.mySuccess(UserApplication.instance, response);
                        UserResponse mResponse = (UserResponse) response.body();
                        // On status 1 the list is set refreshing; otherwise the server's message
                        // is shown and the list stays as it was.
                        if (mResponse.status == 1) {
                            // 成功后的刷新,获取新的数据
                            recyclerView.setRefreshing(true);
                        } else {
                            showToast(mResponse.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_tuoyun_search_back, R.id.iv_tuoyun_search_search})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tuoyun_search_back:
                finish();
                break;
            case R.id.iv_tuoyun_search_search:
                thisSearch = true;
                // 点击搜索
                searchDialog.show();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views; only the string "NO_NETWORK" has any
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        if ("NO_NETWORK".equals(string)) {
            // Stops a running refresh indicator so it does not keep spinning behind the failure
            // view.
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
        // After the base reload, the list is marked refreshing again.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_search_tuoyun_cancel:
                searchDialog.cancel();
                searchDialog.setEditOrderNum("");
                break;
            case R.id.tv_dialog_search_tuoyun_confirm:
                // 搜索地址
                searchName = searchDialog.getAddrName();
                if (TextUtils.isEmpty(searchName)) {
                    showToast("请输入姓名/手机号");
                } else {
                    // Clears the input so the dialog opens empty next time.
                    searchDialog.setEditOrderNum("");
                    searchDialog.dismiss();
                    // 展示请求等待框，重新查询
                    showLoadingDialog();
                    // myCallback's onSuccess hides the loading dialog again.
                    initData();
                }
                break;
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                // Uses the position saved by the delete case in onBtnClick.
                deleteTuoyunInfo(positionNum);
                break;
        }
    }
}
