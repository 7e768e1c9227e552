/*
 * Hosts a drawer layout whose left panel is opened and closed through string events on the default
 * EventBus, and runs an app update check when launched directly. initView registers the activity
 * on the bus and onDestroy unregisters it, so drawer events are handled only between those calls.
 * A back press with the drawer open posts "left_close" instead of closing it directly, so it goes
 * through the same onEvent handler.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  功能: 审核状态的判别
 */

public class IdentityStatusActivity extends BaseActivity {

    @BindView(R.id.id_drawerlayout_identity_status)DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_identity_status)FrameLayout left;

    /**
     * Read from the "DirectOpen" intent extra in initData; false when the extra is absent.
     */
    private boolean isDirectOpen =false;    //是否直接启动，直接启动时检查更新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_status;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initData();

    }

    /**
     * Runs on the main thread so the drawer is changed from the UI thread; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        if ("left_close".equals(str)) {
            drawerLayout.closeDrawer(left);
        }else if ("left_open".equals(str)){
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    private void initData() {
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen",false);
        if (isDirectOpen){
            checkAndUpdateAPP(this);
        }
    }

    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(left)){
            EventBus.getDefault().post("left_close");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
