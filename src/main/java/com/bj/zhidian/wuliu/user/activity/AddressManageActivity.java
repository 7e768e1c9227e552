/*
 * Lists the user's saved addresses and routes, where each list entry is itself a list of
 * AddressModel, and lets the user search, add, edit, delete or pick one. Every list request goes
 * through initData, which sends the current searchName to ShipperService.getUserAddrList. The
 * reply lands in myCallback, which rebuilds the adapter data and switches between the content,
 * empty and fail views. onResume builds a new adapter and sets the list refreshing; successful
 * deletes and reload set it refreshing again. The FromPage extra sets the mode: from
 * "MapActivity", tapping an entry returns it to the caller and the add buttons stay hidden; from
 * anywhere else, entries open edit or route pages.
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
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressManageActivity extends BaseActivity implements ItemClickListener, ItemButtonListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.swipe_addr_manage)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.addr_manage_recyclerview)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.btn_address_manage_add_first)
    Button btnAddFirst;
    @BindView(R.id.btn_address_manage_add)
    Button btnAdd;

    @BindView(R.id.rl_addr_manage)
    RelativeLayout rlContent;
    @BindView(R.id.cet_addr_manage)
    ClearEditText cetSearch;

    private String fromPage;
    /**
     * Each inner list is one entry, either a single address or several addresses forming a route;
     * positions from the adapter's callbacks index into this outer list. Each successful load
     * replaces it.
     */
    private List<List<AddressModel>> addrList = new ArrayList();
    private AddressManageAdapter myAdapter;
    /**
     * Read from the luxianVisible extra, defaulting to true, and passed to every adapter built in
     * initRecyclerView and to AddressSearchActivity.
     */
    private boolean luxianVisible;

    /**
     * Position chosen by a delete button, held until the warn dialog's confirm click passes it to
     * deleteTuoyunInfo.
     */
    private int positionNum;
    private WarnDialog warnDialog;
    private SearchAddressDialog searchDialog;
    /**
     * Filter sent with each list request; onResume clears it, and the refresh handlers and the
     * inline search bar refill it from the search box.
     */
    private String searchName = "";
    /**
     * Set by the inline search bar; while true, an empty result shows the empty view instead of
     * the add-first button.
     */
    private boolean isSearch = false;

    /**
     * Shared result handler for every list load: it stops the spinners, drops old rows, then fills
     * the list or shows the empty or fail view.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            hideLoadingDialog();
            rlContent.setVisibility(View.VISIBLE);
            // Old rows are dropped before the body is read, so an empty or failed reply never
            // leaves stale entries on screen.
            addrList.clear();
            myAdapter.clearAdapterDatas();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            // Status 1 is treated as success; any other value hides the content and shows the
            // server message in the fail view.
            if (userResponse.status == 1) {
                addrList = (List<List<AddressModel>>) userResponse.result;

                if (addrList != null) {
                    myAdapter.addAdapterDatas(addrList);
                    myAdapter.setItemClickListener(AddressManageActivity.this);
                    myAdapter.setBtnListener(AddressManageActivity.this);
                    myAdapter.notifyDataSetChanged();
                    // Button choice, for example: an unfiltered empty list opened from any page
                    // but the map shows only btnAddFirst, a non-empty list shows only btnAdd, and
                    // from MapActivity both stay hidden.
                    if (addrList.size() == 0) {
                        if (isSearch) {
                            rlContent.setVisibility(View.GONE);
                            showEmptyView();
                        } else {
                            // Refreshing the list is turned off while there is nothing to show;
                            // the non-empty branch turns it back on.
                            recyclerView.setRefreshEnable(false);
                            //从地图页面来的地址管理页面不显示添加地址的按钮
                            if ("MapActivity".equals(fromPage)) {
                                btnAddFirst.setVisibility(View.GONE);
                                btnAdd.setVisibility(View.GONE);
                            } else {
                                btnAddFirst.setVisibility(View.VISIBLE);
                                btnAdd.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        recyclerView.setRefreshEnable(true);
                        mSwipeLayout.setRefreshing(false);
                        if ("MapActivity".equals(fromPage)) {
                            btnAddFirst.setVisibility(View.GONE);
                            btnAdd.setVisibility(View.GONE);
                        } else {
                            btnAddFirst.setVisibility(View.GONE);
                            btnAdd.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null result is swapped for an empty list, so later position lookups and
                    // the next clear() never hit null.
                    addrList = new ArrayList();
                    rlContent.setVisibility(View.GONE);
                    showEmptyView();
                }

            } else {
                rlContent.setVisibility(View.GONE);
                showFailView(userResponse.getMessage());
            }
            // Called after every successful reply, whichever branch ran above.
            recyclerView.complete();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initView() {
        // Registered before any request is sent, so onEvent can react to the NO_NETWORK event
        // string.
        EventBus.getDefault()
                .register(this);

        fromPage = getIntent().getStringExtra("FromPage");
        luxianVisible = getIntent().getBooleanExtra("luxianVisible", true);

        initSwipeLayout();
        initSearchAddrDialog();
        initWarnDialog();
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    private void initData() {
        ShipperService.getUserAddrList(this, searchName, myCallback);
    }

    private void initSearchAddrDialog() {
        searchDialog = new SearchAddressDialog(this);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = searchDialog.getWindow().getAttributes();
        // The dialog width is 70% of the display width; for example, a 1080 px wide display gives
        // 756 px.
        p.width = (int) (d.getWidth() * 0.7);
        // The activity is the dialog's click listener, so its cancel and confirm clicks arrive in
        // onClick.
        searchDialog.setSearchOrderCommit(this);
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该地址？");
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        // Likewise routes the confirm click to onClick, where it starts the pending delete.
        warnDialog.getDialogConfirm(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the page starts unfiltered, with a new adapter built over addrList.
        searchName = "";
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets false as its third argument only when the page was opened from
        // MapActivity.
        if ("MapActivity".equals(fromPage)) {
            myAdapter = new AddressManageAdapter(this, addrList, false, luxianVisible);
        } else {
            myAdapter = new AddressManageAdapter(this, addrList, true, luxianVisible);
        }
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLoadMoreEnable(false);

        // Pull-to-refresh on the list reads the current search box text, so a refresh keeps the
        // typed filter.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                searchName = cetSearch.getText()
                        .toString()
                        .trim();
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.setRefreshing(true);
    }

    @OnClick({R.id.iv_addr_manage_back,
            R.id.iv_address_manage_search,
            R.id.rl_addr_manage_search,
            R.id.btn_address_manage_add_first,
            R.id.btn_address_manage_add})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addr_manage_back:
                finish();
                break;
            case R.id.iv_address_manage_search:
                searchDialog.show();
                break;
            // The inline search filters this page in place with isSearch set, unlike the dialog
            // search, which opens AddressSearchActivity.
            case R.id.rl_addr_manage_search:
                searchName = cetSearch.getText()
                        .toString()
                        .trim();
                // Blank or whitespace-only input stops here with a toast and sends no request.
                if (TextUtils.isEmpty(searchName)) {
                    showToast("请输入姓名/手机号");
                    return;
                }
                showLoadingDialog();
                isSearch = true;
                initData();
                break;
            // Both add buttons open the same add page; only which one is visible differs,
            // depending on whether the list is empty.
            case R.id.btn_address_manage_add_first:    //增加地址 没地址的情况
            case R.id.btn_address_manage_add:    //增加地址 有地址的情况
                Intent addAddress = new Intent(this, AddAddressActivity.class);
                addAddress.putExtra("FromPage", "AddrManageAdd");
                startActivity(addAddress);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Any other event string is ignored. Both spinners are stopped because either refresh
        // control may have started the failed load.
        if ("NO_NETWORK".equals(eventType)) {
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
        // Sets the list refreshing after the base reload, as onResume does.
        recyclerView.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 0 (Activity.RESULT_CANCELED) is taken as a picked address list and
        // passed straight back to this page's caller with result code 1.
        if (resultCode != 0) { //如果从地址搜索过来返回回来的结果
            List<AddressModel> addressBook = (List<AddressModel>) data.getSerializableExtra("AddressBook");
            Intent intent = new Intent();
            intent.putExtra("AddressBook", (Serializable) addressBook);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // From MapActivity, the whole group goes back to the caller with result 1. Otherwise, only
        // groups whose first entry has addrType 3 and that hold more than two addresses open
        // OftenPathActivity; other taps do nothing.
        List<AddressModel> models = (List<AddressModel>) myAdapter.getAddrList()
                .get(position);
        if ("MapActivity".equals(fromPage)) { //从地图页面过来
            Intent intent = new Intent();
            intent.putExtra("AddressBook", (Serializable) models);
            setResult(1, intent);
            finish();
        } else {
            //选中的地址为常用路线并且路线中的地址多于2个
            if (addrList.get(position).get(0).addrType == 3 &&
                    addrList.get(position).size() > 2) {
                Intent intent = new Intent(this, OftenPathActivity.class);
                intent.putExtra("OftenPathAddr", (Serializable) models);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBtnClick(View v, int position) {
        switch (v.getId()) {
            case R.id.ll_item_addr_edit://编辑按钮
                //点击编辑按钮，进入编辑页面
                if (addrList.get(position).get(0).addrType == 3) {
                    // Groups whose first address has addrType 3 are edited whole in
                    // AddOftenPathActivity; any other group is edited through its first
                    // AddressModel alone.
                    Intent oftenPathActivity = new Intent(this, AddOftenPathActivity.class);
                    oftenPathActivity.putExtra("FromPage", "AddrManageEdit");
                    oftenPathActivity.putExtra("OftenPathAddress", (Serializable) addrList.get(position));
                    startActivity(oftenPathActivity);
                } else {
                    Intent addAddress = new Intent(this, AddAddressActivity.class);
                    addAddress.putExtra("FromPage", "AddrManageEdit");
                    addAddress.putExtra("AddressModel", addrList.get(position).get(0));
                    startActivity(addAddress);
                }
                break;
            case R.id.ll_item_addr_delete://删除按钮
                // Deletion waits for the warn dialog; its confirm click reads positionNum in
                // onClick.
                positionNum = position;
                warnDialog.show();
                break;
        }
    }


    /**
     * 删除地址，判断是单段地址还是多段地址。
     * 单段地址，按id直接删除
     * 多段地址，以"-1"删除，成功后清除本地保存的常用路线
     *
     * @param position 删除第几个item
     */
    public void deleteTuoyunInfo(int position) {
        showLoadingDialog();
        if (addrList.get(position)
                .size() > 1) {
            ShipperService.deleteAddress(this, "-1", new JsonCallback() {
                @Override
                public void onSuccess(Response response) {
                    hideLoadingDialog();
                    myCallback.mySuccess(UserApplication.instance, response);
                    UserResponse userResponse = (UserResponse) response.body();
                    if (userResponse.status == 1) {
                        PhoneUtils.clearOftenPath(UserApplication.instance);
                        // No row is removed locally; the list is set refreshing so that fresh
                        // server data replaces it.
                        recyclerView.setRefreshing(true);


                    } else {
                        // On failure the loading dialog is already hidden, the server message is
                        // toasted and the row stays.
                        AddressManageActivity.this.showToast(userResponse.getMessage());
                    }
                }
            });
        } else {
            ShipperService.deleteAddress(this, addrList.get(position)
                    .get(0).id, new JsonCallback() {
                @Override
                public void onSuccess(Response response) {
                    hideLoadingDialog();
                    myCallback.mySuccess(UserApplication.instance, response);
                    UserResponse userResponse = (UserResponse) response.body();
                    if (userResponse.status == 1) {
                        recyclerView.setRefreshing(true);
                    } else {
                        AddressManageActivity.this.showToast(userResponse.getMessage());
                    }
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        // Same handling as the list's own refresh listener, so the typed filter is kept.
        searchName = cetSearch.getText()
                .toString()
                .trim();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_search_addr_cancel:
                searchDialog.cancel();
                searchDialog.setEditOrderNum("");
                break;
            case R.id.tv_dialog_search_addr_confirm:  //搜索确认
                searchName = searchDialog.getAddrName();
                if (TextUtils.isEmpty(searchName)) {
                    showToast("请输入姓名/手机号");
                    return;
                }
                // Cleared before dismissing so the dialog opens blank next time; cancel does the
                // same.
                searchDialog.setEditOrderNum("");
                searchDialog.dismiss();
                // The dialog search hands the query, FromPage and luxianVisible to
                // AddressSearchActivity and waits for its answer in onActivityResult under request
                // code 1.
                Intent searchAddrActivity = new Intent(this, AddressSearchActivity.class);
                searchAddrActivity.putExtra("SearchAddrName", searchName);
                searchAddrActivity.putExtra("FromPage", fromPage);
                searchAddrActivity.putExtra("luxianVisible", luxianVisible);
                this.startActivityForResult(searchAddrActivity, 1);
                break;
            case R.id.tv_dialog_warn_confirm://删除弹出框确定按钮
                warnDialog.dismiss();
                deleteTuoyunInfo(positionNum);
                break;
        }
    }
}
