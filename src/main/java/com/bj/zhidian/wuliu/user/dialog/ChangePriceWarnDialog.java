/*
 * Centered warning shown when a price is changed, with an optional title, a message and two
 * buttons whose labels and clicks the caller controls. Neither button is wired here, so only Back
 * or the caller's listener dismisses the dialog.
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
 * 修改价格时货源的dialog
 */
public class ChangePriceWarnDialog extends Dialog {
    private Context context;
    private TextView tvContent, tvCancelNo, tvCancelYes, tvTitle;

    public ChangePriceWarnDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public ChangePriceWarnDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_change_price_warn);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_change_price_warn_title);
        tvContent = (TextView) findViewById(R.id.tv_dialog_change_price_warn_content);
        tvCancelNo = (TextView) findViewById(R.id.tv_dialog_change_price_warn_cancel);
        tvCancelYes = (TextView) findViewById(R.id.tv_dialog_change_price_warn_yes);
    }

    /**
     * Passing false uses GONE, so the hidden title takes no space in the layout.
     */
    public void setTitleVisible(boolean isVisible)
    {
        if(isVisible)
        {
            tvTitle.setVisibility(View.VISIBLE);
        }
        else
            tvTitle.setVisibility(View.GONE);
    }
    public void setDialogCancelTxt(String hint) {
        tvCancelNo.setText(hint);
    }

    /**
     * Reads back the left button's label, for example after setDialogCancelTxt has changed it.
     */
    public String getDialogCancelTxt() {
        return (String) tvCancelNo.getText();
    }

    public void setDialogContent(String content) {
        tvContent.setText(content);
    }

    public void getAlertDialogConfirm(View.OnClickListener listener) {
        // Both buttons share one listener, so it must tell the cancel view from the yes view by id
        // and dismiss the dialog as needed.
        tvCancelNo.setOnClickListener(listener);
        tvCancelYes.setOnClickListener(listener);
    }
}
