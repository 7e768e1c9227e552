/*
 * Main screen that holds a home frame and a left menu frame inside a DrawerLayout. initView
 * registers with EventBus, forwards to MyWaybillActivity when the "FromPay" extra is set, runs the
 * update check unless "DirectOpen" is false, and wires the drawer listeners. String events on
 * EventBus open ("left_open") and close ("left_close") the drawer, and back press posts
 * "left_close" instead of closing the drawer directly. Registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.bj.zhidian.wuliu.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bj.zhidian.wuliu.user.activity.MyWaybillActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UpdateModel;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.id_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.fragment_home)
    FrameLayout home;
    @BindView(R.id.fragment_left_menu)
    FrameLayout left;

    /**
     * Read from the "FromPay" extra; it defaults to false.
     */
    private boolean fromPay;
    UpdateModel updateModel;
    /**
     * Overwritten by initData from the "DirectOpen" extra.
     */
    private boolean isDirectOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, later getIntent calls would keep returning the first launch intent
        // rather than the one just delivered.
        super.onNewIntent(intent);
        /**
         * 在Android中，为了使startActivity启动的Activity获得启动它的Intent，
         * android提供了getIntent方法，该方法返回启动该Activity的Intent对象。
         * 如果我们再次启动这个Activity，由于这个Activity已经在栈顶中，系统不会再次创建Activity的实例，
         * 而是直接把Intent传递给这个Activity。也就是说，如果被启动的Activity采用的是singleTask或SingleTop模式，
         * 多次启动这个Activity，在Activity中创建的对象只有一个，但是会多次调用onNewIntent方法。在这个方法中，
         * 我们可以通过Intent对象所存储的数据执行相应的操作。
         * */
        setIntent(intent);
    }

    @Override
    protected void initView() {
        // EventBus rejects a subscriber that has no @Subscribe method; onEvent meets that
        // requirement.
        EventBus.getDefault().register(this);
        fromPay = getIntent().getBooleanExtra("FromPay", false);
        // For example, with FromPay=true MyWaybillActivity opens on top, while this activity still
        // finishes its own setup below it.
        if (fromPay) {
            Intent it = new Intent(this, MyWaybillActivity.class);
            it.putExtra("FromPay", true);
            startActivity(it);
        }

        initData();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            // While the drawer is locked open, swipes cannot close it; it closes through the touch
            // listener, back press or a "left_close" event.
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                //禁止手势滑动
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //解除禁止手势滑动
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {


            }
        });

        //关闭侧滑栏
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any press on the layout closes the drawers. Returning false leaves the touch
                // unconsumed, so normal handling continues.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    drawerLayout.closeDrawers();
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides a keyboard that is still showing when the screen resumes. peekDecorView can return
        // null before the window exists, which is why both null checks are needed.
        if (SoftInputUtil.isSoftShowing(this)) {
            // 隐藏软键盘
            View v = getWindow().peekDecorView();
            if (null != v && null != v.getWindowToken()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * The handler runs on the main thread because it changes views. Strings other than the two
     * handled values are ignored.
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
        Intent it = getIntent();
        // A missing extra counts as true, so a normal launch runs checkAndUpdateAPP, and only a
        // caller that passes DirectOpen=false skips it.
        isDirectOpen = it.getBooleanExtra("DirectOpen", true);
        if (isDirectOpen) {
            checkAndUpdateAPP(this);
        }
    }

    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(left)) {
            // Closing goes through onEvent, the same path as the menu's own close request.
            EventBus.getDefault().post("left_close");
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
