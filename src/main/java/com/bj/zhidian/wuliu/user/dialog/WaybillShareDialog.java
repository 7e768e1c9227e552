/*
 * Share sheet pinned to the bottom of the screen, with two share options and a cancel text, built
 * from its layout in the constructor. Cancel dismisses the dialog itself, while the two options
 * report to the listener the caller passes to getDialogShare.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class WaybillShareDialog extends Dialog {

    private Context context;
    private TextView tvCancel;
    private LinearLayout llWeixin, llCircle;

    public WaybillShareDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public WaybillShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_waybill_share);

        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        // It closes on the back key and on a tap outside.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvCancel = findViewById(R.id.tv_dialog_share_cancel);
        llWeixin = findViewById(R.id.ll_dialog_share_weixin);
        llCircle = findViewById(R.id.ll_dialog_share_circle);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both options share one listener, which tells them apart by view id; they do not dismiss the
     * dialog, so the listener must.
     */
    public void getDialogShare(View.OnClickListener onClickListener) {
        llWeixin.setOnClickListener(onClickListener);
        llCircle.setOnClickListener(onClickListener);
    }
}
