package com.bj.zhidian.wuliu.user.utils;

import android.app.Dialog;

/**
 * Holds the app-wide loading dialog, which JsonCallback closes when a request ends.
 */
public class DialogUtils {

    /** The loading dialog on screen, or null when none is shown. */
    public static Dialog loadingDialog;

    /** Dismisses the loading dialog if it is showing and forgets it. */
    public static void closeDialog() {
        // With no dialog held, this does nothing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Forgotten even if it was already dismissed, so a second call does nothing.
            loadingDialog = null;
        }
    }
}
