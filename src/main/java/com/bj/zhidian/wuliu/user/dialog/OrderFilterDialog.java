/*
 * Presents a filter sheet at the bottom of the screen with an order-number search field, eight
 * mutually exclusive order-status check boxes and a payment-status radio group. onCheckedChanged
 * keeps the check boxes single-select, and the radio group's listener keeps tagPayStatus current.
 * The caller registers a confirm listener and reads the choices from it through getTagNum,
 * getTagPayNum and getOrderNum. Cancel only dismisses.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class OrderFilterDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
	private TextView tvCancel;
	private TextView tvConfirm;
	private ClearEditText etOrderNum;
	private Context context;
	//全部 待接单 再途 送达 签收 超时 异常 已取消
	private CheckBox[] boxes = new CheckBox[8];

	private RadioGroup payGroup;
	private CheckBox[] payBoxes = new CheckBox[4];
	//0:全部   1:未支付  2：已支付  3：现下付
	private int tagPayStatus = 0;

	public OrderFilterDialog(Context context) {
		this(context, R.style.ProgressDialogStyle);
	}

	public OrderFilterDialog(Context context, int theme) {
		super(context, theme);

		this.context = context;

		this.setContentView(R.layout.dialog_order_filter);

		Window window = this.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);

		tvCancel = (TextView) this.findViewById(R.id.tv_order_filter_cancel);
		tvConfirm = (TextView) this.findViewById(R.id.tv_order_filter_confirm);
		etOrderNum = (ClearEditText) this.findViewById(R.id.et_order_filter_search);

		payGroup = (RadioGroup) findViewById(R.id.tag_pay_group);

		boxes[0] = (CheckBox) this.findViewById(R.id.tag_all);
		boxes[1] = (CheckBox) this.findViewById(R.id.tag_daijiedan);
		boxes[2] = (CheckBox) this.findViewById(R.id.tag_zaitu);
		boxes[3] = (CheckBox) this.findViewById(R.id.tag_songda);
		boxes[4] = (CheckBox) this.findViewById(R.id.tag_qianshou);
		boxes[5] = (CheckBox) this.findViewById(R.id.tag_chaoshi);
		boxes[6] = (CheckBox) this.findViewById(R.id.tag_yichang);
		boxes[7] = (CheckBox) this.findViewById(R.id.tag_yiquxiao);
		// All eight boxes share this dialog as their listener, so checking one clears the rest.
		boxes[0].setOnCheckedChangeListener(this);
		boxes[1].setOnCheckedChangeListener(this);
		boxes[2].setOnCheckedChangeListener(this);
		boxes[3].setOnCheckedChangeListener(this);
		boxes[4].setOnCheckedChangeListener(this);
		boxes[5].setOnCheckedChangeListener(this);
		boxes[6].setOnCheckedChangeListener(this);
		boxes[7].setOnCheckedChangeListener(this);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderFilterDialog.this.dismiss();
			}
		});

		//根据 勾选按钮的id 返回不同支付状态数据
		payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's checked id rather than checkedId; an id not listed here leaves
				// tagPayStatus at its previous value.
				switch (group.getCheckedRadioButtonId()) {
					case R.id.tag_pay_all:
						tagPayStatus = 0;
						break;
					case R.id.tag_pay_weizhifu:
						tagPayStatus = 1;
						break;
					case R.id.tag_pay_yizhifu:
						tagPayStatus = 2;
						break;
					case R.id.tag_pay_xianxiafu:
						tagPayStatus = 3;
						break;
				}
			}
		});

	}

	// 确认
	public void getFilterDialogConfirm(View.OnClickListener onClick) {
		// Confirm does not dismiss, so the given listener must close the dialog itself if it is to
		// close.
		tvConfirm.setOnClickListener(onClick);
	}

	// 返回勾选的订单状态对应的编号
	public int getTagNum() {
		// The status codes do not follow box order: box 1 maps to 7, box 5 to 8 and box 7 to 5.
		// Boxes are tested from 1 to 7 and the first checked one wins, while box 0 or no checked
		// box gives 0. For example, with box 4 checked the result is 3.
		int tag = 0;
		if (boxes[1].isChecked()) {
			tag = 7;
		} else if (boxes[2].isChecked()) {
			tag = 1;
		} else if (boxes[3].isChecked()) {
			tag = 2;
		} else if (boxes[4].isChecked()) {
			tag = 3;
		} else if (boxes[5].isChecked()) {
			tag = 8;
		} else if (boxes[6].isChecked()) {
			tag = 6;
		} else if (boxes[7].isChecked()) {
			tag = 5;
		}
		return tag;
	}

	public int getTagPayNum() {
		return tagPayStatus;
	}

	// 获取订单号
	public String getOrderNum() {
		// Trims surrounding whitespace, so a blank entry returns an empty string.
		return etOrderNum.getText().toString().trim();
	}

	public void setEditOrderNum(String str) {
		etOrderNum.setText(str);
	}

	//保持状态勾选框单选
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only when a box becomes checked. Boxes are matched by label text, not identity, so
		// every box with the same text stays checked and the others are cleared. Each clear
		// re-enters this method with isChecked false and does nothing. Unchecking the only checked
		// box leaves none selected, which getTagNum reports as 0.
		if (isChecked) {
			for (int i = 0; i < boxes.length; i++) {
				if (boxes[i].getText().toString().equals(buttonView.getText().toString())) {
					boxes[i].setChecked(true);
				} else {
					boxes[i].setChecked(false);
				}
			}
		}

	}
}
