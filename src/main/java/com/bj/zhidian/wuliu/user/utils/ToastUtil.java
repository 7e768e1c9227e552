package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    /** Shows the message for a short time; nothing happens without a context. */
    public static void showToastShort(Context context, String msg) {
        // A null context returns quietly instead of reaching Toast.makeText.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
