/*
 * Shows a centered two-button dialog for a modify prompt, with its message set through setContent.
 * Cancel dismisses on its own. Continue only calls the listener passed to getAlertDialogConfirm,
 * which is responsible for dismissing. Outside touches leave it open, while the back key cancels
 * it.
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

public class RuzhuModifyDialog extends Dialog {

    private Context context;

    private TextView tvContent, tvCancel, tvContinue;

    public RuzhuModifyDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public RuzhuModifyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        setContentView(R.layout.dialog_ruzhu_modify);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvContent = findViewById(R.id.tv_dialog_ruzhu_modify_content);
        tvCancel = findViewById(R.id.tv_dialog_ruzhu_modify_cancel);
        tvContinue = findViewById(R.id.tv_dialog_ruzhu_modify_continue);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Passing null or an empty string blanks the message, so text from a previous showing does not
     * linger.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
    }

    /**
     * A later call overwrites the earlier continue listener, because each view holds a single
     * click listener.
     */
    public void getAlertDialogConfirm(View.OnClickListener onClickListener) {
        tvContinue.setOnClickListener(onClickListener);
    }

}
