// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served. Billing is done
// by the Alipay app, which is not here, so no payment is ever made: payV2 answers at once with
// resultStatus "6001" (the user left without paying), result "" and a memo saying so.
// Only a test may change that: after PayTask.setPaidForTest(true), payV2 answers resultStatus
// "9000" (paid) with result "" and memo "", until setPaidForTest(false). The app never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes every later payV2 answer paid ("9000") or, with false, unpaid ("6001"). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers the outcome of paying {@code orderInfo}: keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here; in the SDK, true shows a loading view.
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成：此版本无法调用支付宝");
        }
        result.put("result", "");
        return result;
    }
}
