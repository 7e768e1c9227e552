/*
 * Shows a centered dialog asking for an order number in a clearable field. Cancel empties the
 * field and dismisses, so the next showing starts blank. Confirm runs only the listener passed to
 * setSearchOrderCommit, which reads getOrderNum and decides whether to dismiss. Outside touches
 * and the back key also close the dialog but keep the typed text.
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

public class SearchOrderDialog extends Dialog {

    private Context context;

    private ClearEditText cetOrderNum;
    private TextView tvCancel, tvConfirm;

    public SearchOrderDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public SearchOrderDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_search_order);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        cetOrderNum = findViewById(R.id.et_dialog_search_order);
        tvCancel = findViewById(R.id.tv_dialog_search_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_search_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before dismissing means a reopened dialog does not show the abandoned
                // input.
                cetOrderNum.setText("");
                dismiss();
            }
        });

    }

    public void setSearchOrderCommit(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    /**
     * Trims surrounding spaces, so "  123 " returns "123" and input of only spaces returns "".
     */
    public String getOrderNum() {
        return cetOrderNum.getText().toString().trim();
    }

    public void setEditOrderNum(String strOrderNum) {
        cetOrderNum.setText(strOrderNum);
    }


}
