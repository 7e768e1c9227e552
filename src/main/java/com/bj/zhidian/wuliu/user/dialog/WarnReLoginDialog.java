/*
 * Centered prompt with a single relogin button, built from its layout in the constructor; the
 * caller wires the button through getDialogRelogin.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bj.zhidian.wuliu.user.R;

public class WarnReLoginDialog extends Dialog {

    private Context context;
    private Button btnReLogin;

    public WarnReLoginDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public WarnReLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_warn_relogin);

        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes it, so the only way out is whatever the
        // listener set by getDialogRelogin does; before that call the button has no listener.
        setCancelable(false);

        btnReLogin = (Button) findViewById(R.id.btn_warn_relogin);
    }

    public void getDialogRelogin(View.OnClickListener onClickListener) {
        btnReLogin.setOnClickListener(onClickListener);
    }
}
