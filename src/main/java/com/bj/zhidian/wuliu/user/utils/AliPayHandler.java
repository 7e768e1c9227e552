package com.bj.zhidian.wuliu.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.bj.zhidian.wuliu.user.activity.PaySuccessActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Receives the result of an Alipay payment on the main thread. A paying screen runs
 * PayTask.payV2 on a worker thread and sends its answer here as message what 0
 * with the result map as obj. resultStatus "9000" means paid: the payment-finished screen opens.
 * Any other status means not paid: the paying screen stays and a toast says why
 * ("6001" the user left without paying).
 */
public class AliPayHandler extends Handler {

    /** The what of a message holding a PayTask result. */
    private static final int SDK_PAY_FLAG = 0;

    /** The paying screen, held weakly so a pending result does not keep it alive. */
    private final WeakReference<Activity> activityRef;

    public AliPayHandler(Activity activity) {
        // Main looper, so the toast and startActivity run on the UI thread whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != SDK_PAY_FLAG) {
            return;
        }
        Activity activity = activityRef.get();
        // When the screen is gone or closing, the result is dropped with no toast and no
        // navigation.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) msg.obj;
        // A null map or a missing status falls through to the failure toast.
        String resultStatus = result == null ? null : result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            // The paying screen is left open; only the new screen is started.
            activity.startActivity(new Intent(activity, PaySuccessActivity.class));
        } else if ("6001".equals(resultStatus)) {
            Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
