/*
 * Shows a centered two-button hint dialog whose message the caller fills through setContent.
 * Cancel always dismisses. The continue button runs only the listener given to
 * getAlertDialogConfirm, so that listener must close the dialog when needed. Touching outside does
 * not close it, but the back key does.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class RuzhuHintDialog extends Dialog {

    private Context context;

    private TextView tvContent, tvCancel, tvContinue;

    public RuzhuHintDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public RuzhuHintDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        setContentView(R.layout.dialog_ruzhu_hint);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvContent = findViewById(R.id.tv_dialog_ruzhu_hint_content);
        tvCancel = findViewById(R.id.tv_dialog_ruzhu_hint_cancel);
        tvContinue = findViewById(R.id.tv_dialog_ruzhu_hint_continue);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty content clears the message instead of leaving earlier text showing.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
    }

    /**
     * Replaces any listener set earlier on the continue button, since a view keeps only one click
     * listener.
     */
    public void getAlertDialogConfirm(View.OnClickListener onClickListener) {
        tvContinue.setOnClickListener(onClickListener);
    }

}
