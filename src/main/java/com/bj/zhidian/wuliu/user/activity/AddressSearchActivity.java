/*
 * Shows the address book entries that match a name or phone number typed into a search dialog, and
 * lets the user pick, edit or delete them. Each row is a List<AddressModel>, and the addrType of
 * its first element decides whether the row is handled as a path (type 3) or as a single address.
 * A search goes from initData to ShipperService, and the reply comes back to myCallback, which
 * rebuilds addrList and fills the adapter. Deleting a row and reloading both call
 * setRefreshing(true), the same call initRecyclerView makes after it installs the onRefresh
 * listener. The activity listens to both dialogs and to the adapter rows, so positionNum carries
 * the row from the delete button to the confirm click.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.AddressManageAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.SearchAddressDialog;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址簿搜索页面
 */
public class AddressSearchActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, ItemButtonListener {

    @BindView(R.id.addr_search_recyclerview)
    SwipeRecyclerView recyclerView;

    /**
     * Created again on every onResume by initRecyclerView, so myCallback always fills the newest
     * instance.
     */
    private AddressManageAdapter myAdapter;

    private SearchAddressDialog searchDialog;
    /**
     * Query passed to getUserAddrList; while it is empty or null, a refresh ends without sending a
     * request.
     */
    private String searchName;

    /**
     * One entry per row, where each inner list holds that row's addresses and element 0 supplies
     * addrType and id. On success myCallback replaces this list rather than only clearing it.
     */
    private List<List<AddressModel>> addrList = new ArrayList<>();
    private boolean thisSearch = false;
    /**
     * Compared only with "MapActivity": that value makes a row tap return the row as a result, and
     * builds the adapter with false as its third argument.
     */
    private String fromPage;//上个页面标识
    /**
     * Read from the intent with a default of true and passed to the adapter unchanged.
     */
    private boolean luxianVisible;
    private WarnDialog warnDialog;
    /**
     * Row picked by the delete button, kept until the warn dialog's confirm click passes it to
     * deleteTuoyunInfo.
     */
    private int positionNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initView() {
        // A missing SearchAddrName leaves searchName null, so the first refresh sends no request.
        searchName = getIntent().getStringExtra("SearchAddrName");
        fromPage = getIntent().getStringExtra("FromPage");
        luxianVisible = getIntent().getBooleanExtra("luxianVisible", true);
        initSearchAddrDialog();
        initWarnDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new adapter on each resume and shows the refresh state, so coming back from an
        // edit page can reload the results for the current searchName.
        initRecyclerView();
    }

    private void initData() {
        // The reply reaches myCallback, which also hides the loading dialog that the search
        // confirm button shows.
        ShipperService.getUserAddrList(
                this,
                searchName,
                myCallback);
    }

    private void initSearchAddrDialog() {
        searchDialog = new SearchAddressDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = searchDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog takes 70% of the screen width, e.g. a display 1080 px wide gives (int)(1080 *
        // 0.7) = 756 px.
        params.width = (int) (display.getWidth() * 0.7);
        // The activity itself receives the dialog's button clicks, in onClick.
        searchDialog.setSearchOrderCommit(this);
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该地址？");
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = warnDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        // The confirm button's clicks also arrive in onClick, under tv_dialog_warn_confirm.
        warnDialog.getDialogConfirm(this);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The third adapter argument is false only when the page was opened from MapActivity.
        if ("MapActivity".equals(fromPage)) {
            myAdapter = new AddressManageAdapter(this, addrList, false, luxianVisible);
        } else {
            myAdapter = new AddressManageAdapter(this, addrList, true, luxianVisible);
        }
        recyclerView.setAdapter(myAdapter);
        // The results arrive in a single response, so load-more stays off and onLoadMore does
        // nothing.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // With no query there is nothing to fetch, so complete just ends the refresh
                // started on resume.
                if (TextUtils.isEmpty(searchName)) {
                    recyclerView.complete();
                } else {
                    initData();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        // reload and both delete callbacks make this same call after their work.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // From MapActivity the whole row is returned with result code 1 and the page closes.
        // Otherwise only rows whose first address has addrType 3 open OftenPathActivity, and other
        // rows do nothing.
        List<AddressModel> mList = addrList.get(position);
        if ("MapActivity".equals(fromPage)) {
            Intent intent = new Intent();
            intent.putExtra("AddressBook", (Serializable) mList);
            setResult(1, intent);
            finish();
        } else if (addrList.get(position).get(0).addrType == 3) {
            Intent intent = new Intent(this, OftenPathActivity.class);
            intent.putExtra("OftenPathAddr", (Serializable) mList);
            startActivity(intent);
        }
    }

    @Override
    public void onBtnClick(View view, int position) {

        switch (view.getId()) {
            case R.id.ll_item_addr_edit:
                // Type-3 rows are edited as a whole path; any other row passes only its first
                // AddressModel to AddAddressActivity.
                if (addrList.get(position).get(0).addrType == 3) {
                    Intent intent = new Intent(this, AddOftenPathActivity.class);
                    intent.putExtra("FromPage", "AddrManageEdit");
                    intent.putExtra("OftenPathAddress", (Serializable) addrList.get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("FromPage", "AddrManageEdit");
                    intent.putExtra("AddressModel", addrList.get(position).get(0));
                    startActivity(intent);
                }
                break;
            case R.id.ll_item_addr_delete:
                // Deletion waits for the warn dialog, so the position is stored here for the
                // confirm click that arrives later in onClick.
                positionNum = position;
                warnDialog.show();
                break;
        }

    }

    /**
     * Deletes the row at position once the warn dialog is confirmed. A row with more than one
     * address sends "-1" as the id and, on success, also calls PhoneUtils.clearOftenPath. A
     * single-address row sends the id of its first address. Both callbacks hide the loading
     * dialog, show the server message on any status other than 1, and on status 1 set the list
     * refreshing.
     */
    public void deleteTuoyunInfo(int position) {
        showLoadingDialog();
        if (addrList.get(position).size() > 1) {
            ShipperService.deleteAddress(this, "-1", new JsonCallback() {
                @Override
                public void onSuccess(Response response) {
                    hideLoadingDialog();
                    myCallback.mySuccess(UserApplication.instance, response);
                    UserResponse results = (UserResponse) response.body();
                    if (results.status == 1) {
                        PhoneUtils.clearOftenPath(UserApplication.instance);
                        recyclerView.setRefreshing(true);
                    } else {
                        showToast(results.getMessage());
                    }
                }
            });
        } else {
            ShipperService.deleteAddress(this, addrList.get(position).get(0).id, new JsonCallback() {
                @Override
                public void onSuccess(Response response) {
                    hideLoadingDialog();
                    myCallback.mySuccess(UserApplication.instance, response);
                    UserResponse results = (UserResponse) response.body();
                    if (results.status == 1) {
                        recyclerView.setRefreshing(true);
                    } else {
                        showToast(results.getMessage());
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_addr_search_back, R.id.iv_address_search_search})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addr_search_back:
                finish();
                break;
            case R.id.iv_address_search_search:
                thisSearch = true;
                searchDialog.show();
                break;
        }
    }

    /**
     * Runs on the main thread for a "NO_NETWORK" message: it stops any running refresh, hides the
     * list and shows the failure view. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("NO_NETWORK".equals(message)) {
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
        // After the base class handles the retry, shows the list's refresh state again.
        recyclerView.setRefreshing(true);
    }

    /**
     * Clears addrList and the adapter before it reads the status, so a failed reply leaves no old
     * rows on screen.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            recyclerView.setVisibility(View.VISIBLE);
            addrList.clear();
            myAdapter.clearAdapterDatas();
            hideFailView();

            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse results = (UserResponse) response.body();
            // Status 1 shows either the rows or the empty view; any other status hides the list
            // and shows the server's message.
            if (results.status == 1) {
                // Reassigns the field to the server list; a missing list is replaced by an empty
                // one and shown as an empty page.
                addrList = (List<List<AddressModel>>) results.result;
                if (addrList != null) {
                    if (addrList.size() == 0) {//空页面
                        showEmptyView();
                    } else {
                        hideEmptyView();
                        myAdapter.addAdapterDatas(addrList);
                        // The listeners are attached again on each reply because onResume creates
                        // a new adapter.
                        myAdapter.setItemClickListener(AddressSearchActivity.this);
                        myAdapter.setBtnListener(AddressSearchActivity.this);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {//空页面
                    addrList = new ArrayList<>();
                    showEmptyView();
                }

            } else {//失败页面
                recyclerView.setVisibility(View.GONE);
                showFailView(results.getMessage());
            }
            // Runs for every reply, whatever its status.
            recyclerView.complete();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_search_addr_cancel:
                searchDialog.cancel();
                searchDialog.setEditOrderNum("");
                break;
            case R.id.tv_dialog_search_addr_confirm:
                // An empty name leaves the dialog open and shows a prompt; a non-empty name clears
                // the input, closes the dialog and runs the search with a loading dialog.
                searchName = searchDialog.getAddrName();
                if (!TextUtils.isEmpty(searchName)) {
                    searchDialog.setEditOrderNum("");
                    searchDialog.dismiss();
                    showLoadingDialog();
                    initData();
                } else {
                    showToast("请输入姓名/手机号");
                }
                break;
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                deleteTuoyunInfo(positionNum);
                break;
        }
    }

}
