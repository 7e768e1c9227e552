/*
 * Hosts the partner home screen with a left drawer that is opened and closed through EventBus
 * string events. initView registers for events and, unless the "DirectOpen" extra is false, runs
 * the app update check; onDestroy unregisters. A back press with the drawer open posts
 * "left_close" instead of leaving, and onEvent closes the drawer on the main thread.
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

public class PartnerActivity extends BaseActivity {
    @BindView(R.id.id_drawerlayout_partner)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_partner_home)
    FrameLayout left;

    /**
     * Defaults to true, so an intent without the extra also runs the update check.
     */
    private boolean isDirectOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Receives every String posted on the default bus; only "left_close" and "left_open" act, and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

        if ("left_close".equals(msg)) {
            drawerLayout.closeDrawer(left);
        } else if ("left_open".equals(msg)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    private void initData() {
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen", true);
        if(isDirectOpen){
            checkAndUpdateAPP(this);
        }
    }


    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(left)) {
            // Closes through the bus, so every registered String subscriber, this one included,
            // gets "left_close"; the return keeps the activity open.
            EventBus.getDefault().post("left_close");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
