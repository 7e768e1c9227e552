/*
 * Asks the user to confirm cancelling an order in a centered dialog. The no button only dismisses
 * it, while the yes button runs whatever listener the caller registers through
 * getAlertDialogConfirm.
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
 * Desc: 取消订单确认
 **/
public class OrderCancelDialog extends Dialog {
	private TextView tvCancelNo;
	private TextView tvCancelYes;
	
	private Context context;

	public OrderCancelDialog(Context context) {
		this(context, R.style.ProgressDialogStyle);
	}

	public OrderCancelDialog(Context context, int theme) {
		super(context, theme);

		this.context = context;

		this.setContentView(R.layout.dialog_order_cancel);

		Window window = this.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Touches outside the dialog are ignored, but the back key still cancels it because
		// setCancelable is true.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(true);

		tvCancelNo = (TextView) this.findViewById(R.id.tv_dialog_order_cancel_no);
		tvCancelYes = (TextView) this.findViewById(R.id.tv_dialog_order_cancel_yes);
		
		tvCancelNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderCancelDialog.this.dismiss();
			}
		});
	}

	// 确认
	public void getAlertDialogConfirm(View.OnClickListener onClick) {
		// The given listener replaces any earlier one and does not dismiss the dialog by itself.
		tvCancelYes.setOnClickListener(onClick);
	}

}
