/*
 * Hosts a drawer layout whose left panel opens and closes in response to EventBus string events.
 * When started with the DirectOpen extra, it runs the app update check. The back key closes an
 * open drawer by posting the same event that other code uses.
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

public class PartnerStatusActivity extends BaseActivity {

    @BindView(R.id.id_drawerlayout_partner_status)
    DrawerLayout drawerLayout;
    @BindView(R.id.fl_left_partner_status)
    FrameLayout left;

    private boolean  isDirectOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_status;
    }

    @Override
    protected void initView() {
        //eventbus去传递消息
        EventBus.getDefault().register(this);
        // registration happens first, so the subscriber is in place before initData runs.
        initData();
    }

    /**
     * 设置eventbus接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only the exact strings "left_close" and "left_open" act here. Other string events are
        // ignored.
        if ("left_close".equals(event)) {
            drawerLayout.closeDrawer(left);
        }  else if ("left_open".equals(event)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }


    private void initData() {
       // The flag defaults to false, so the update check runs only when the caller sets DirectOpen
       // to true.
       isDirectOpen = getIntent().getBooleanExtra("DirectOpen",
                false);
        if(isDirectOpen){
            checkAndUpdateAPP(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(left)){
            // Closing goes through EventBus instead of the drawer, so the drawer is closed by
            // onEvent, the same path other senders use.
            EventBus.getDefault().post("left_close");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
