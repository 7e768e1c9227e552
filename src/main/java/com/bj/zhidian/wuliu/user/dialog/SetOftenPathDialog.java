/*
 * Shows a centered yes/no dialog. Both answers go to the single listener passed to
 * getAlertDialogConfirm, which must tell them apart by view and close the dialog, since no button
 * here dismisses it. Outside touches and the back key close it without an answer.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class SetOftenPathDialog extends Dialog {

    private Context context;

    private TextView tvSetOftenPathNo, tvSetOftenPathYes;

    public SetOftenPathDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public SetOftenPathDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_set_often_path);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvSetOftenPathNo = findViewById(R.id.tv_dialog_set_often_path_no);
        tvSetOftenPathYes = findViewById(R.id.tv_dialog_set_often_path_yes);
    }

    /**
     * Call this before showing the dialog, because this class sets no other click handler on
     * either answer button.
     */
    public void getAlertDialogConfirm(View.OnClickListener onClickListener) {
        tvSetOftenPathNo.setOnClickListener(onClickListener);
        tvSetOftenPathYes.setOnClickListener(onClickListener);
    }

}
