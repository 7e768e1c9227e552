/*
 * General centered two-button dialog whose title, message text, message style and button labels
 * the caller sets after construction. Cancel dismisses by default, and confirm runs whatever
 * listener is set through setDialogConfirm or setOneConfirmButton. The two single-button modes
 * hide one button together with the divider between them. A touch outside closes it, as does Back.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 自定义弹窗
 */
public class CustomDialog extends Dialog {
    private Context context;
    private TextView tvContent, tvCancel, tvConfirm, tvTitle;
    private View line;

    public CustomDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_custom);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_custom_title);
        tvContent = (TextView) findViewById(R.id.tv_dialog_custom_content);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_custom_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_custom_confirm);
        line = findViewById(R.id.dialog_custom_line);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Passing false uses GONE, so the title no longer takes up layout space.
     */
    public void setTitleVisible(boolean isVisible) {
        if (isVisible) {
            tvTitle.setVisibility(View.VISIBLE);
        } else
            tvTitle.setVisibility(View.GONE);
    }

    /**
     * TextView.setTextSize treats the number as scaled pixels (sp), so 16 means 16sp.
     */
    public void setContentTxtSize(int size) {
        tvContent.setTextSize(size);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        tvContent.setPadding(left, top, right, bottom);
    }

    public void setContentCenter() {
        tvContent.setGravity(Gravity.CENTER);
    }

    public void setDialogContent(String content) {
        tvContent.setText(content);
    }

    public void setDialogCancelTxt(String hint) {
        tvCancel.setText(hint);
    }

    public void setDialogCancelTxtColor(String hint) {
        // Color.parseColor accepts forms such as "#999999" or "#FF999999" and throws
        // IllegalArgumentException for a string it does not recognise.
        tvCancel.setTextColor(Color.parseColor(hint));
    }

    public void setDialogConfirmTxt(String hint) {
        tvConfirm.setText(hint);
    }

    // 只有一个取消按钮
    public void setOneCancelButton() {
        // The cancel button keeps its dismiss listener, so the remaining button still closes the
        // dialog.
        tvConfirm.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public void setOneConfirmButton(View.OnClickListener listener) {
        // Hides cancel, which leaves the caller's listener as the only way out apart from Back and
        // outside touches.
        tvCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tvConfirm.setOnClickListener(listener);
    }

    public void setDialogConfirm(View.OnClickListener listener){
        tvConfirm.setOnClickListener(listener);
    }

}
