/*
 * Shows a bottom-anchored share sheet with two share targets and a cancel button. Cancel dismisses
 * by itself. Both targets route to the one listener passed to getDialogShare, which tells them
 * apart by view and dismisses after acting. Outside touches and the back key also close it.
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

public class ShareDialog extends Dialog {

    private Context context;

    private LinearLayout llWeixin, llCircle;

    private TextView tvCancel;

    public ShareDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_share);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        // Gravity.BOTTOM pins the sheet to the lower screen edge instead of centering it.
        localWindow.setGravity(Gravity.BOTTOM);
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

    public void getDialogShare(View.OnClickListener onClickListener) {
        llWeixin.setOnClickListener(onClickListener);
        llCircle.setOnClickListener(onClickListener);
    }

}
