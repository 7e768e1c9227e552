/*
 * Builds a wrap-content popup with seven order-status filter labels, and every label's click goes
 * to the single listener the caller supplies. That listener tells the labels apart by view id. The
 * popup is focusable and outside-touchable over a transparent background, so a touch outside
 * closes it, and showing it uses the inherited PopupWindow methods.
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
 * Desc: 订单状态筛选弹窗
 **/
public class OrderFilterPopWindow extends PopupWindow {

	private View anchor;
	private TextView tvAll;
	private TextView tvWeizhifu;
	private TextView tvZaitu;
	private TextView tvSongda;
	private TextView tvQianshou;
	private TextView tvYiquxiao;
	private TextView tvYichang;

	public OrderFilterPopWindow(Context context,
                                View.OnClickListener onClick) {
		super(context);
		anchor = View.inflate(context, R.layout.pop_order_select, null);
		tvAll = (TextView) anchor.findViewById(R.id.tv_pop_order_all);
		tvWeizhifu = (TextView) anchor.findViewById(R.id.tv_pop_order_weizhifu);
		tvZaitu = (TextView) anchor.findViewById(R.id.tv_pop_order_zaitu);
		tvSongda = (TextView) anchor.findViewById(R.id.tv_pop_order_songda);
		tvQianshou = (TextView) anchor.findViewById(R.id.tv_pop_order_qianshou);
		tvYiquxiao = (TextView) anchor.findViewById(R.id.tv_pop_order_yiquxiao);
		tvYichang = (TextView) anchor.findViewById(R.id.tv_pop_order_yichang);
		// One shared listener serves all seven labels, so the handler must switch on the clicked
		// view's id to know which status was chosen.
		tvAll.setOnClickListener(onClick);
		tvWeizhifu.setOnClickListener(onClick);
		tvZaitu.setOnClickListener(onClick);
		tvSongda.setOnClickListener(onClick);
		tvQianshou.setOnClickListener(onClick);
		tvYiquxiao.setOnClickListener(onClick);
		tvYichang.setOnClickListener(onClick);

		setContentView(anchor);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// A fully transparent ColorDrawable; PopupWindow needs a background drawable for outside
		// touches to dismiss it on older platform versions.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Convenience overload that wraps an ARGB color int in a ColorDrawable; it sits beside the
	 * inherited Drawable version rather than replacing it.
	 */
	public void setBackgroundDrawable(int color) {
		setBackgroundDrawable(new ColorDrawable(color));
	}

}
