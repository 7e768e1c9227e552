/*
 * Shows a screen with a left drawer panel that opens and closes in response to String events on
 * the default EventBus. The activity registers with the bus in initView and unregisters in
 * onDestroy. The back key posts "left_close" when the drawer is open, so closing always goes
 * through the main-thread subscriber. The "DirectOpen" intent extra, defaulting to true, controls
 * whether the inherited app-update check runs at start-up.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenPartnerOneActivity extends BaseActivity {


    @BindView(R.id.dl_open_partner_one)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_open_partner_one)
    FrameLayout left;

    private boolean isDirectOpen = true;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        // A caller that leaves the extra out gets true, so the update check runs unless it is
        // explicitly turned off.
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen",true);
        if (isDirectOpen){
            checkAndUpdateAPP(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        // Any other registered String subscriber on the default bus also receives these events.
        if ("left_close".equals(event)) {
            drawerLayout.closeDrawer(left);
        }


        if ("left_open".equals(event)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }

    }


    @Override
    public void onBackPressed() {

        // With the drawer open, back only closes it; with it closed, the default back handling
        // runs.
        if(drawerLayout.isDrawerOpen(left)){
            EventBus.getDefault().post("left_close");
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_partner_one;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
