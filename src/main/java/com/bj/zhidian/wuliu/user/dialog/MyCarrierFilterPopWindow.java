/*
 * Builds a wrap-content popup with four audit-status filter labels, and every label's click goes
 * to the single listener the caller supplies. That listener must tell the labels apart by view id.
 * Showing and dismissing the popup use the inherited PopupWindow methods.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * Desc: 审核状态筛选弹窗
 **/
public class MyCarrierFilterPopWindow extends PopupWindow {

	private View anchor;
	private TextView tvAll;
	private TextView tvAuditing;
	private TextView tvAuditPass;
	private TextView tvAuditNoPass;

	public MyCarrierFilterPopWindow(Context context,
                                    View.OnClickListener onClick) {
		super(context);
		anchor = View.inflate(context, R.layout.pop_carrier_select, null);
		tvAll = (TextView) anchor.findViewById(R.id.tv_pop_carrier_all);
		tvAuditing = (TextView) anchor.findViewById(R.id.tv_pop_carrier_auditing);
		tvAuditPass = (TextView) anchor.findViewById(R.id.tv_pop_carrier_audit_pass);
		tvAuditNoPass = (TextView) anchor.findViewById(R.id.tv_pop_carrier_audit_no_pass);
		// All four labels share one listener, so its handler must switch on the clicked view's id.
		tvAll.setOnClickListener(onClick);
		tvAuditing.setOnClickListener(onClick);
		tvAuditPass.setOnClickListener(onClick);
		tvAuditNoPass.setOnClickListener(onClick);

		setContentView(anchor);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable, over a fully transparent background, lets a touch
		// outside the popup close it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Overload that wraps an ARGB color int in a ColorDrawable and delegates to the Drawable
	 * version.
	 */
	public void setBackgroundDrawable(int color) {
		setBackgroundDrawable(new ColorDrawable(color));
	}

}
