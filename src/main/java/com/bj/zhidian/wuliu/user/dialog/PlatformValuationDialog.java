/*
 * Centered two-button confirmation dialog whose no and yes buttons both report to one listener
 * supplied by the caller. It ignores touches outside but still closes on the back key.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 平台计价
 */

public class PlatformValuationDialog extends Dialog {
    private Context context;
    private TextView tvCancelNo;
    private TextView tvCancelYes;

    public PlatformValuationDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public PlatformValuationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_platform_valuation);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvCancelNo = (TextView) findViewById(R.id.tv_dialog_platform_valuation_no);
        tvCancelYes = (TextView) findViewById(R.id.tv_dialog_platform_valuation_yes);

    }

    /**
     * The same listener receives both buttons, so it must check the view id to tell no from yes.
     * Neither click dismisses the dialog unless the listener does so.
     */
    public void getAlertDialogConfirm(View.OnClickListener listener) {
        tvCancelNo.setOnClickListener(listener);
        tvCancelYes.setOnClickListener(listener);
    }
}
