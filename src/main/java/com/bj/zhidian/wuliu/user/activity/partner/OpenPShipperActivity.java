/*
 * Shows a screen with a left drawer panel that opens and closes in response to String events on
 * the default EventBus. initView registers the activity before anything else and onDestroy
 * unregisters it, so events are only handled while the activity exists. The back key posts
 * "left_close" rather than closing the drawer directly, and the main-thread subscriber then
 * performs the close. The "DirectOpen" intent extra, true when absent, decides whether the
 * inherited app-update check runs on open.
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

public class OpenPShipperActivity extends BaseActivity {


    @BindView(R.id.dl_open_pshipper)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_open_pshipper)
    FrameLayout left;


    private boolean isDirectOpen = true;

    @Override
    protected void initView() {
        // Registration must come before any event is posted, or a "left_open" sent during setup
        // would be missed.
        EventBus.getDefault().register(this);

        initData();
    }



    private void initData() {
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen",true);
        if (isDirectOpen){
            checkAndUpdateAPP(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        if ("left_close".equals(event)) {
            drawerLayout.closeDrawer(left);
        }

        // Opens by gravity rather than by the panel view; both refer to the same left drawer in
        // this layout.
        if ("left_open".equals(event)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }


    }





    @Override
    public void onBackPressed() {

        // With the drawer open, back only closes it, via the bus; a second press then leaves the
        // screen.
        if(drawerLayout.isDrawerOpen(left)){
            EventBus.getDefault().post("left_close");
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_pshipper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
