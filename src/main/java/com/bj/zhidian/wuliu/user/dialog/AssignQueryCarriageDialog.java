/*
 * Centered input prompt that collects a carrier name or query text. The caller can pre-fill the
 * field, reads the trimmed input through getAssignContent, and handles confirm through its own
 * listener. Cancel clears the field and dismisses; confirm does neither, so the listener decides
 * when to close.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

/**
 * 指派承运商是的提示框
 */
public class AssignQueryCarriageDialog extends Dialog {
    private Context context;
    private ClearEditText cetAssignContent;
    private TextView tvCancel, tvConfirm;

    public AssignQueryCarriageDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public AssignQueryCarriageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_assign_query_carriage);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        cetAssignContent = (ClearEditText) findViewById(R.id.et_dialog_assign_query_carriage_name);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_assign_query_carriage_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_assign_query_carriage_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before dismiss means a reused instance opens empty after a cancel,
                // while text typed before a confirm stays unless the caller clears it.
                cetAssignContent.setText("");
                dismiss();
            }
        });
    }

    public void setAssignQueryConfirm(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public String getAssignContent() {
        // Trims surrounding whitespace, so "  abc " yields "abc" and a blank entry yields an empty
        // string.
        return cetAssignContent.getText().toString().trim();
    }

    public void setAssignQueryContent(String content) {
        cetAssignContent.setText(content);
    }
}
