/*
 * Shows a centered dialog with a clearable text field for an address name, which getAddrName reads
 * back trimmed. Cancel and confirm both receive the same caller listener from
 * setSearchOrderCommit. That listener must tell the two apart by view and dismiss the dialog
 * itself, since no button here closes it. Outside touches and the back key also close it.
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

public class SearchAddressDialog extends Dialog {

    private Context context;

    private ClearEditText cetAddrName;
    private TextView tvCancel, tvConfirm;

    public SearchAddressDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public SearchAddressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_search_address);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        cetAddrName = findViewById(R.id.et_dialog_search_name);
        tvCancel = findViewById(R.id.tv_dialog_search_addr_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_search_addr_confirm);
    }

    public void setSearchOrderCommit(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
    }

    /**
     * Trims surrounding spaces, so input made only of spaces comes back as an empty string.
     */
    public String getAddrName() {
        return cetAddrName.getText().toString().trim();
    }

    /**
     * Prefills the same field getAddrName reads, so unedited prefilled text comes back trimmed.
     */
    public void setEditOrderNum(String strOrderNum) {
        cetAddrName.setText(strOrderNum);
    }

}
