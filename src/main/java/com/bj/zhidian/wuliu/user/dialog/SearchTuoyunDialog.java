/*
 * Shows a centered search dialog with one clearable name field, which getAddrName returns trimmed.
 * Both cancel and confirm get the single listener from setSearchOrderCommit. That listener
 * identifies the button by view and must dismiss the dialog itself, because nothing here does.
 * Outside touches and the back key close it too.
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

public class SearchTuoyunDialog extends Dialog {

    private Context context;

    private ClearEditText cetAddrName;
    private TextView tvCancel, tvConfirm;

    public SearchTuoyunDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public SearchTuoyunDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_search_tuoyun);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        cetAddrName = findViewById(R.id.et_dialog_search_tuoyun_name);
        tvCancel = findViewById(R.id.tv_dialog_search_tuoyun_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_search_tuoyun_confirm);
    }

    /**
     * Overwrites any earlier listener on both buttons, since each view keeps only one click
     * listener.
     */
    public void setSearchOrderCommit(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
    }

    public String getAddrName() {
        return cetAddrName.getText().toString().trim();
    }

    /**
     * Sets the text that getAddrName later reads back trimmed.
     */
    public void setEditOrderNum(String strOrderNum) {
        cetAddrName.setText(strOrderNum);
    }

}
