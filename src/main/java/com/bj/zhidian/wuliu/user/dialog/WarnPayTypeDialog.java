/*
 * Centered modal prompt with a cancel text and a confirm text, built from its layout in the
 * constructor; the caller then wires both texts to one listener through getDialogConfirm.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class WarnPayTypeDialog extends Dialog {

    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;

    public WarnPayTypeDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public WarnPayTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_warn_paytype);

        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
        // The back key closes it, but a tap outside does not.
        setCancelable(true);

        tvCancel = (TextView) findViewById(R.id.tv_dialog_warn_paytype_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_warn_paytype_confirm);
    }

    /**
     * Both texts get the same listener, so it must tell them apart by view id; neither text closes
     * the dialog, so the listener has to call dismiss.
     */
    public void getDialogConfirm(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);
    }
}
