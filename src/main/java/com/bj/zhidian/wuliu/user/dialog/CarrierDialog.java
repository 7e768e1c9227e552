/*
 * Centered card for one carrier, showing a name, a text body and a phone icon that opens the
 * dialer, plus cancel and a confirm button handled by the caller. The setters only change what is
 * displayed or stored. phoneNum is read when the icon is tapped, so setDialogPhone can be called
 * at any time before that tap. Cancel dismisses; confirm does only what its listener does.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 承运商
 */
public class CarrierDialog extends Dialog {
    private Context context;
    private ImageView ivPhone;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private String phoneNum;

    public CarrierDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public CarrierDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_carrier);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_carrier_name);
        tvContent = (TextView) findViewById(R.id.tv_dialog_carrier_content);
        ivPhone = (ImageView) findViewById(R.id.iv_dialog_carrier_phone);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_carrier_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_carrier_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                // NEW_TASK lets the dial screen start even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setDialogContent(String content) {
        tvContent.setText(content);
    }

    public void setDialogPhone(String phone) {
        // Stored rather than shown; it is only used to build the tel: URI for the dial intent.
        phoneNum = phone;
    }


    public void getDialogConfirm(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
}
