package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWorkUtils {

    /**
     * True when a network is connected. Without a context the state cannot be read, and the
     * answer is true so the request goes out and fails on its own if there is no network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, the answer is false.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // This is the link state only; it says nothing about whether a server can be reached.
        return info != null && info.isConnected();
    }
}
