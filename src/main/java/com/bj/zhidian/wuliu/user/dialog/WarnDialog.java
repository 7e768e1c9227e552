/*
 * Shows a centered confirm dialog with an optional title, a message and two buttons whose labels
 * callers can change. Cancel dismisses by default. getDialogConfirm attaches a caller action to
 * confirm only, while getDialogTwoButton sends both buttons to one listener. Outside touches do
 * not close it, but the back key does.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class WarnDialog extends Dialog {

    private Context context;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public WarnDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public WarnDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_warn);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvTitle = findViewById(R.id.tv_dialog_warn_title);
        tvContent = findViewById(R.id.tv_dialog_warn_content);
        tvCancel = findViewById(R.id.tv_dialog_warn_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_warn_confirm);

        // Default cancel behavior. getDialogTwoButton overwrites it, because a view keeps one
        // click listener, and after that cancel closes the dialog only if the caller's listener
        // does.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置dialog的title是否可见
     *
     * @param isVisible true代表可见 反之
     */
    public void setTitleVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden title takes no space and the content moves up.
        if (isVisible) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDialogContent(String title) {
        tvContent.setText(title);
    }

    public void setCancelText(String title) {
        tvCancel.setText(title);
    }

    public void setConfirmText(String title) {
        tvConfirm.setText(title);
    }

    /**
     * Leaves cancel's dismiss in place. The caller's listener must dismiss after confirming if the
     * dialog should close.
     */
    public void getDialogConfirm(View.OnClickListener onClickListener) {
        tvConfirm.setOnClickListener(onClickListener);
    }

    public void getDialogTwoButton(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);
    }

}
