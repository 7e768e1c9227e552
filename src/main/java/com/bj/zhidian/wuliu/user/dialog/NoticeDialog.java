/*
 * Shows a centered, cancelable dialog with one line of text, whose message is set through
 * setNoticeTxt after construction.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class NoticeDialog extends Dialog{
	private TextView tvNotice;//提示信息
	
	private Context context;

	/**
	 * Uses ProgressDialogStyle as the default theme.
	 */
	public NoticeDialog(Context context) {
		this(context, R.style.ProgressDialogStyle);
	}

	public NoticeDialog(Context context, int theme) {
		super(context, theme);

		this.context = context;

		this.setContentView(R.layout.dialog_notice);

		Window window = this.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.CENTER);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);

		tvNotice = (TextView) this.findViewById(R.id.tv_dialog_notice);
	}

	/**
	 * 显示信息
	 */
	public void setNoticeTxt(String msg) {
		// The text view is looked up in the constructor, so this works whether the dialog is
		// showing or not.
		tvNotice.setText(msg);
	}

}
