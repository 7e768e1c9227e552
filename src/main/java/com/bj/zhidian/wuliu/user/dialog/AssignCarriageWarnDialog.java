/*
 * Centered confirmation prompt for assigning a carrier. The caller sets the message text and a
 * confirm listener, and cancel is wired here to dismiss. Touching outside does not close it, but
 * Back does.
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
 * 指派承运商是的提示框
 */
public class AssignCarriageWarnDialog extends Dialog {
    private Context context;
    private TextView tvContent, tvCancel, tvConfirm;

    public AssignCarriageWarnDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public AssignCarriageWarnDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_assign_carriage_warn);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvContent = (TextView) findViewById(R.id.tv_dialog_assign_carriage_warn_content);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_assign_carriage_warn_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_assign_carriage_warn_yes);

        // Only cancel dismisses on its own, so the confirm listener from getDialogConfirm must
        // dismiss the dialog itself if needed.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogContent(String content){
        tvContent.setText(content);
    }

    /**
     * Replaces any earlier confirm listener, because a view holds only one click listener at a
     * time.
     */
    public void getDialogConfirm(View.OnClickListener listener){
        tvConfirm.setOnClickListener(listener);
    }
}
