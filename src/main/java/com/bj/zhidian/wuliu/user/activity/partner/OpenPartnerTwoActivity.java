/*
 * Shows a screen with a left drawer that opens and closes on "left_open" and "left_close" strings
 * from the default EventBus. The back button also closes the drawer, by posting "left_close" on
 * the same bus instead of closing it directly. The screen is registered on the bus from initView
 * until onDestroy.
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

/**
 * Second step of opening a partner account: hosts OpenPartnerTwoFragment, with the left drawer
 * (LeftMenuFragment) driven by "left_open" and "left_close" strings posted on the default EventBus.
 */
public class OpenPartnerTwoActivity extends BaseActivity {

    @BindView(R.id.dl_open_partner_two)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_open_partner_two)
    FrameLayout left;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_partner_two;
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread whichever thread posted, because it touches
     * views. While registered, every String on the default bus arrives here, and any string other
     * than the two below is ignored.
     */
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
            // Other String subscribers on the default bus also get this "left_close", not only
            // this screen's onEvent.
            EventBus.getDefault().post("left_close");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
