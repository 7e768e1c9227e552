/*
 * Lets the user enter a bank card number and bind it to their account. On start it fetches the
 * user's profile to show the name and keep the ID-card number. When a card number is submitted, it
 * sends that ID number and the card to one of three bind requests, chosen by the user type. All
 * requests share one callback, so reqType records which request is in flight and decides how the
 * reply is handled; it must be set before each request is sent.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

public class AddBankCardActivity extends BaseActivity {
	@BindView(R.id.tv_add_bank_card_name)
	TextView tvName;
	@BindView(R.id.cet_add_bank_card_num)
	ClearEditText cetNum;

	private String identityNum;
	/**
	 * Tells the shared callback which request it is answering: 0 for user info, 1 for agent bind,
	 * 4 for partner bind, 2 for any other user type.
	 */
	private int reqType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_bank_card;
	}

	@Override
	protected void initView() {
		showLoadingDialog();
		reqType = 0;
		UserService.getUserInfo(this, myCallback);
	}

	/**
	 * On status 1 it shows the name, caches it as the nickname and keeps the ID-card number for
	 * the later bind request; any other status shows the server message.
	 */
	private void handleUserInfo(Response response) {
		UserResponse baseResponse = (UserResponse) response.body();

		switch (baseResponse.status) {
			case 1:
				UserInfoModel model = (UserInfoModel) baseResponse.result;
				PhoneUtils.cacheUserNickname(UserApplication.instance, model.name);
				identityNum = model.idCard;
				tvName.setText(model.name);
				break;
			default:
				showToast(baseResponse.message);
				break;
		}
	}

	private void handleBindCardInfo(Response response) {
		UserResponse baseResponse = (UserResponse) response.body();

		switch (baseResponse.status) {
			case 1:
				// After a successful bind this screen closes and the card verification screen
				// opens.
				finish();
				startActivity(new Intent(this, BankCardVerifyActivity.class));
				break;
			default:
				showToast(baseResponse.message);
				break;
		}
	}

	private JsonCallback myCallback = new JsonCallback() {
		@Override
		public void onSuccess(Response response) {
			hideLoadingDialog();
			myCallback.mySuccess(UserApplication.instance, response);

			switch (reqType) {
				case 0:
					handleUserInfo(response);
					break;
				case 1:
				case 2:
				case 4:
					handleBindCardInfo(response);
					break;
			}
		}
	};

	@OnClick({R.id.iv_add_bank_card_back,
			R.id.btn_add_bank_card_next})
	public void myOnclick(View view) {
		switch (view.getId()) {
			case R.id.iv_add_bank_card_back:
				finish();
				break;
			case R.id.btn_add_bank_card_next:
				String bankCardNum = cetNum.getText().toString().trim();

				if (TextUtils.isEmpty(bankCardNum)) {
					showToast("请输入银行卡号");
				} else {
					// userType "1" uses the agent bind call and "4" the partner call; any other
					// value, including null, goes to the shipper call.
					if ("1".equals(UserApplication.userType)) {
						reqType = 1;
						MoneyService.agentBindBank(this, identityNum, bankCardNum, myCallback);
					} else if ("4".equals(UserApplication.userType)) {
						reqType = 4;
						PartnerService.partnerBindBank(this, identityNum, bankCardNum, myCallback);
					} else {
						reqType = 2;
						MoneyService.shipperBindBankCard(this, identityNum, bankCardNum, myCallback);
					}
				}
				break;
		}
	}
}
