/*
 * Shows the locally cached cargo entries in a pull-to-refresh list. From here the user can delete
 * an entry after confirming, open the add-cargo screen, or go back to the main screen. initView
 * loads the list from CargoInfoCacheUtils and builds the delete dialog. onResume rebuilds the
 * adapter on every resume and starts a refresh, which reloads the cache into the adapter. A
 * deletion takes two steps: onBtnClick saves the tapped position in positionNum and opens the
 * dialog, then the dialog's confirm reaches onClick, which removes that position.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.CargoListAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CargoListActivity extends BaseActivity implements ItemButtonListener, View.OnClickListener {
    @BindView(R.id.cargo_list_recyclerview)
    SwipeRecyclerView recyclerView;
    private CargoListAdapter myAdapter;
    /**
     * Replaced as a whole by initDatas with the list from the cache, so it may be null;
     * initRecyclerView checks for that before building the adapter.
     */
    private List<CargoModel> datas = new ArrayList<>();
    private WarnDialog warnDialog; //删除货物信息弹框
    /**
     * Written when a delete button is tapped and read when the dialog is confirmed. Only one
     * deletion can be pending, and a later tap overwrites the earlier position.
     */
    private int positionNum; //删除货物时点击item的角标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cargo_list;
    }

    @Override
    protected void initView() {
        // Loads the cached list and prepares the delete dialog. The adapter itself is built in
        // onResume.
        initDatas();
        initWarnDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here on every resume makes entries added in AddCargoActivity appear when the
        // user returns to this screen.
        initRecyclerView();
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否删除该货物信息？");
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Window dialogWindow = warnDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog width to 70% of the display width, for example 1080 px × 0.7 = 756 px.
        p.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        // Passes this activity to the dialog; this class's onClick handles the dialog's confirm
        // id.
        warnDialog.getDialogConfirm(this);
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.red));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // No adapter or button listener is attached when the cache returned null.
        if (datas != null){
            myAdapter = new CargoListAdapter(this,datas);
            recyclerView.setAdapter(myAdapter);
            myAdapter.setBtnListener(this);
        }

        // Only pull-to-refresh is used here, so onLoadMore is left empty.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh reads the cache again and hands the new list to the adapter;
                // complete() then ends the refresh state.
                initDatas();
                myAdapter.addAdapterDatas(datas);
                recyclerView.complete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setRefreshing(true); //自动刷新
    }

    private void initDatas() {
        datas = CargoInfoCacheUtils.getCargoLists();
    }

    @OnClick({R.id.iv_cargo_list_back, R.id.btn_cargo_list_add})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cargo_list_back: //返回键
                handleBack();
                break;
            case R.id.btn_cargo_list_add: //添加货物
                startActivity(new Intent(CargoListActivity.this, AddCargoActivity.class));
                break;
        }
    }

    /**
     * Starts MainActivity instead of only finishing this screen.
     */
    private void handleBack() {
        startActivity(new Intent(CargoListActivity.this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then MainActivity is started as well.
        super.onBackPressed();
        handleBack();
    }

    @Override
    public void onBtnClick(View v, int position) {
        // Only the item's delete view is handled; taps on any other id are ignored.
        switch (v.getId()) {
            case R.id.tv_item_cargo_delete: //item删除
                positionNum = position;
                warnDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                // Removes the position saved in onBtnClick when the dialog was opened.
                myAdapter.removeItem(positionNum);
                break;
        }
    }
}
