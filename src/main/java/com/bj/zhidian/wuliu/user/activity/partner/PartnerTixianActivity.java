/*
 * Shows a partner's withdrawal confirmation. It reads the amount, bank info and withdrawal kind
 * from the launching intent and fills in the card's icon, name, last four digits and the balance.
 * On commit it sends a withdraw request whose mode is 1 or 2, depending on that kind. A reply with
 * status 1 closes the screen; any other reply shows the server's message. The wallet screen sets
 * these extras as "Balance", "BankInfo" and "TixianType".
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

public class PartnerTixianActivity extends BaseActivity {

    @BindView(R.id.iv_partner_tixian_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_partner_tixian_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_partner_tixian_bank_hint)
    TextView tvBankHint;
    @BindView(R.id.tv_partner_tixian_price)
    TextView tvPrice;
    @BindView(R.id.tv_partner_tixian_balance)
    TextView tvBalance;

    /**
     * This is the "Balance" string exactly as passed; it is both displayed and sent unchanged as
     * the withdrawal amount.
     */
    private String balance;
    /**
     * "PartnerLiushui" selects mode 1 on commit; any other value, null included, selects mode 2.
     */
    private String tixianType;
    private BankInfo bankInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_tixian;
    }

    @Override
    protected void initView() {

        balance = getIntent().getStringExtra("Balance");
        bankInfo = (BankInfo) getIntent().getSerializableExtra("BankInfo");
        tixianType = getIntent().getStringExtra("TixianType");
        tvPrice.setText(balance);
        if (bankInfo != null) {
            // The icon is requested only when imgUrl is non-empty. The URL is IMG_URL + imgUrl +
            // "/" + bankCode + ICON_PNG. A placeholder shows while it loads and an error image
            // shows on failure.
            if (!TextUtils.isEmpty(bankInfo.imgUrl)) {
                Picasso.get().load(BaseService.IMG_URL + bankInfo.imgUrl + "/" +
                        bankInfo.UserAccountInfo.get(0).bankCode + BaseService.ICON_PNG)
                        .placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error).fit().centerInside()
                        .into(ivBankIcon);
            }
            // Only the first entry of UserAccountInfo is used, here and on commit.
            tvBankName.setText(bankInfo.UserAccountInfo.get(0).bankName);
            String bankCardNumber = bankInfo.UserAccountInfo.get(0).bankCardNumber;
            // Keeps the last four characters; for example, "6222000011112345" gives "2345".
            String resultNumber = bankCardNumber.substring(bankCardNumber.length() - 4);
            tvBankHint.setText("尾号" + resultNumber + bankInfo.UserAccountInfo.get(0).cardType);
            //这里将余额添加到对应的布局上
            tvBalance.setText("余额¥" + balance);
        }
    }

    @OnClick({R.id.iv_partner_tixian_back, R.id.btn_partner_tixian_commit})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_partner_tixian_back:
                finish();
                break;
            case R.id.btn_partner_tixian_commit:
                // Commit is refused unless the first account's status is 1. The loading dialog is
                // shown only when a request actually goes out, and the callback hides it.
                if (bankInfo.UserAccountInfo.get(0).status != 1) {
                    showToast("银行卡不可用，请重新绑定");
                } else {
                    showLoadingDialog();
                    // Calling equals on the literal keeps a null tixianType on the mode-2 branch.
                    if ("PartnerLiushui".equals(tixianType)) {
                        PartnerService.partnerApplyWithdraw(balance, 1, this, myCallback);
                    } else {
                        PartnerService.partnerApplyWithdraw(balance, 2, this, myCallback);
                    }
                }
                break;
        }
    }

    /**
     * The dialog is hidden first. Then the response goes to mySuccess with the application
     * instance, before the body's status decides between closing and showing the message.
     */
    private JsonCallback myCallback = new JsonCallback<UserResponse>() {
        @Override
        public void onSuccess(Response<UserResponse> response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            if (response.body().status == 1) {
                showToast("提现成功，预计2小时内到账");
                finish();
            } else {
                showToast(response.body().message);
            }
        }
    };

}
