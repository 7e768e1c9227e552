package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.content.Intent;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.activity.MyWaybillActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;

/**
 * Where a finished order or payment flow leads.
 */
public class CommonUtils {

    /** Closes every open screen and opens the shipper's home. */
    public static void goToHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Finishes the open screens before the start, so only the home screen is left.
        ActivityManager.getInstance().clearAllActivity();
        // The stack was just cleared, so the start must not depend on an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK also lets a non-activity context start the screen.
        context.startActivity(intent);
    }

    /**
     * Goes back to the waybill list: the screens above an open list are closed and the list is
     * opened afresh, so it shows the new state; without one open, the list simply opens.
     */
    public static void goToMyWaybill(Context context) {
        Intent intent = new Intent(context, MyWaybillActivity.class);
        // With CLEAR_TOP and no SINGLE_TOP, an open list is finished and created again rather than
        // reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With no NEW_TASK flag, the context here has to be an activity.
        context.startActivity(intent);
    }
}
