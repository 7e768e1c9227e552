/*
 * Runs the partner audit screen with a left drawer driven by EventBus string events, following the
 * same lifecycle as the partner home screen. initView registers with the default bus and runs the
 * update check unless "DirectOpen" is false, and onDestroy unregisters. The back key closes an
 * open drawer through the bus before it can finish the activity.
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

public class PartnerAuditActivity extends BaseActivity {
    @BindView(R.id.dl_partner_audit)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_partner_audit)
    FrameLayout left;

    /**
     * Defaults to true, so the update check also runs when the extra is absent.
     */
    private boolean isDirectOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_audit;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen", true);
        if(isDirectOpen){
            checkAndUpdateAPP(this);
        }
    }

    /**
     * Gets every String posted on the default bus while registered; only the two drawer commands
     * are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

        if ("left_close".equals(msg)) {
            drawerLayout.closeDrawer(left);
        } else if ("left_open".equals(msg)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(left)) {
            // Posting reaches every registered String subscriber, this one included; returning
            // keeps the screen open.
            EventBus.getDefault().post("left_close");
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering to this destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
