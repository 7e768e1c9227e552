/*
 * Centered dialog with one text field and two buttons, used to read a line of text from the user.
 * The caller sets the starting text with setDialogContent, attaches one listener to both buttons
 * with setTwoButton and reads the entry back with getDialogContent. A touch outside does not close
 * it, but the back key does.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 付款时间和方式
 */

public class PaymentDaysModeDialog extends Dialog {
    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView etContent;

    public PaymentDaysModeDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public PaymentDaysModeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_payment_days_mode);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        etContent = (TextView) findViewById(R.id.et_dialog_payment_days_mode);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_payment_days_mode_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_payment_days_mode_confirm);

    }

    /**
     * 设置dialog的内容
     *
     * @param content
     */
    public void setDialogContent(String content) {
        etContent.setText(content);
    }

    /**
     * 获取dialog的内容
     *
     * @return
     */
    public String getDialogContent() {
        // The text is trimmed first, so "  30 " comes back as "30" and a field holding only spaces
        // comes back as "".
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            return content;
        } else {
            return "";
        }
    }

    /**
     * 设置dialog左右两个按钮及监听
     *
     * @param listener
     */
    public void setTwoButton(View.OnClickListener listener) {
        // Both buttons share the same listener, so it must tell them apart by view id and close
        // the dialog itself.
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
    }

}
