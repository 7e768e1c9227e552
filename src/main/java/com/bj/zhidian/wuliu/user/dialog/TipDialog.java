/*
 * Builds a message dialog on BaseDialog by inflating a layout with a text line and a numeric
 * progress bar and passing it to setContent. createTipDialog is the usual entry point: it sets the
 * message and title and makes the cancel action dismiss. getNumber_progress_bar exposes the bar so
 * callers can drive progress themselves.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class TipDialog extends BaseDialog {

    private String       TAG = TipDialog.class.getSimpleName();
    private TextView     mMessageTxt;
    private NumberProgressBar number_progress_bar;

    public NumberProgressBar getNumber_progress_bar() {
        return number_progress_bar;
    }

    public TipDialog(@NonNull Context context) {
        super(context);
        initDialog();
    }

    /**
     * Runs from the constructor, so both views exist before any setter is called.
     */
    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_single_message, null);
        mMessageTxt = view.findViewById(R.id.txt_dialog_content);
        number_progress_bar = view.findViewById(R.id.number_progress_bar);
        setContent(view);
    }

    /**
     * 设置提示信息
     *
     * @param message 提示信息
     */
    public TipDialog setMessage(String message) {
        // A null or empty message hides the text view. The other branch does not set it visible
        // again, so a later non-empty message on the same dialog stays hidden.
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * 提示框
     *
     * @param context context
     * @param title   标题
     * @param message 提示信息
     * @return TipDialog
     */
    public static TipDialog createTipDialog(final Context context, String title, String message) {
        final TipDialog dialog = new TipDialog(context);
        dialog.setMessage(message).setTitleText(title);
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


}
