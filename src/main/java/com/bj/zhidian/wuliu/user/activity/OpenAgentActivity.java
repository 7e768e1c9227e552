/*
 * Hosts a screen whose left drawer opens and closes only through String events on the default
 * EventBus, received on the main thread. Back closes an open drawer by posting the close event
 * rather than closing it directly, so every subscriber sees it; otherwise back behaves as usual.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理商首页：承载 OpenAgentFragment，左侧抽屉为 LeftMenuFragment，由总线上的 "left_open" /
 * "left_close" 字符串开关。
 */
public class OpenAgentActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private FrameLayout left;

    private boolean isDirectOpen = false;    //是否直接启动，直接启动时检查更新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_agent;
    }

    @Override
    protected void initView() {
        drawerLayout = findViewById(R.id.dl_open_agent);
        left = findViewById(R.id.fl_left_open_agent);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Only a launch with "DirectOpen" set to true runs the update check; a missing extra
        // counts as false.
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen", false);
        if (isDirectOpen) {
            checkAndUpdateAPP(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("left_close".equals(event)) {
            drawerLayout.closeDrawer(left);
        } else if ("left_open".equals(event)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(left)) {
            // Posted from the main thread to a MAIN subscriber, the event reaches onEvent here at
            // once, and that closes the drawer.
            EventBus.getDefault().post("left_close");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, bus events no longer reach onEvent, so they cannot touch the drawer of a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
