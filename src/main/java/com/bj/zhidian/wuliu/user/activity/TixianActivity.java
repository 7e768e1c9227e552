/*
 * A withdrawal screen that takes a summary model, bank info and a withdrawal type from the
 * launching intent. It shows the matching balance and the bound bank card. On commit it checks the
 * typed amount and then sends a withdrawal request through MoneyService. initView must run before
 * any click, because the balance that both the "all" button and the commit check read is chosen
 * there.
 */
package com.bj.zhidian.wuliu.user.activity;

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
import com.bj.zhidian.wuliu.user.bean.SumModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

public class TixianActivity extends BaseActivity {
    @BindView(R.id.tv_tixian_title)
    TextView tvTitle;
    @BindView(R.id.iv_tixian_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_tixian_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_tixian_bank_hint)
    TextView tvBankHint;
    @BindView(R.id.cet_tixian_price)
    ClearEditText etPrice;
    @BindView(R.id.tv_tixian_balance)
    TextView tvBalance;
    /**
     * Both models come from intent extras; balance is the string picked from sumModel by
     * tixianType in initView.
     */
    private SumModel sumModel;
    private BankInfo bankInfo;
    private String balance;
    private String tixianType;

    /**
     * Set only when the typed amount passes isMoney; the over-balance check is reached only after
     * that same check has passed.
     */
    double myPrice, inputPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {
        sumModel = (SumModel) getIntent().getSerializableExtra("SumModel");
        bankInfo = (BankInfo) getIntent().getSerializableExtra("BankInfo");
        tixianType = getIntent().getStringExtra("TixianType");
        // "jiangli" shows rewardAmount and "huokuan" shows goodsAmount; any other or missing type
        // shows the plain title with an empty balance.
        if ("jiangli".equals(tixianType)) {
            tvTitle.setText("奖励提现");
            balance = sumModel.rewardAmount;
        } else if ("huokuan".equals(tixianType)) {
            tvTitle.setText("货款提现");
            balance = sumModel.goodsAmount;
        } else {
            tvTitle.setText("提现");
            balance = "";
        }
        // Only the first UserAccountInfo entry is used, here for icon, name and hint and later for
        // the card status check.
        if (bankInfo != null) {
            if (!TextUtils.isEmpty(bankInfo.imgUrl)) {
                // The icon URL is IMG_URL + imgUrl + "/" + bankCode + ICON_PNG; a placeholder
                // shows while loading and an error image if the load fails.
                Picasso.get()
                        .load(BaseService.IMG_URL + bankInfo.imgUrl + "/"
                                + bankInfo.UserAccountInfo.get(0).bankCode + BaseService.ICON_PNG)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .fit()
                        .centerInside()
                        .into(ivBankIcon);
            }
            tvBankName.setText(bankInfo.UserAccountInfo.get(0).bankName);
            String account = bankInfo.UserAccountInfo.get(0).bankCardNumber;
            // Keeps the last four characters, e.g. "6222000012345678" gives "5678", shown as
            // "尾号5678" followed by the card type.
            String accountTail = account.substring(account.length() - 4);
            tvBankHint.setText("尾号" + accountTail + bankInfo.UserAccountInfo.get(0).cardType);
            tvBalance.setText("余额¥" + balance);
        }
    }

    /**
     * Shared by both withdrawal types: it closes the loading dialog and hands the response to
     * mySuccess; status 1 toasts the arrival notice and closes the screen, anything else toasts
     * the server message.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1) {
                showToast("提现成功，预计2小时内到账");
                finish();
            } else {
                showToast(userResponse.message);
            }
        }
    };

    @OnClick({R.id.iv_tixian_back, R.id.tv_tixian_all, R.id.btn_tixian_commit})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_tixian_back:
                finish();
                break;
            case R.id.tv_tixian_all:
                // Fills the box with the full balance and puts the cursor at the end so the user
                // can edit it.
                etPrice.setText(balance);
                etPrice.requestFocus();
                etPrice.setSelection(etPrice.getText().length());
                break;
            case R.id.btn_tixian_commit:
                String tixianPrice = etPrice.getText().toString().trim();
                if (StringUtils.isMoney(tixianPrice)) {
                    myPrice = Double.parseDouble(balance);
                    inputPrice = Double.parseDouble(tixianPrice);
                }
                // Checks run in order: empty, zero, money format, card status, over balance; the
                // first failure shows its toast and no request is sent.
                if (TextUtils.isEmpty(tixianPrice)) {
                    showToast("请输入提现金额");
                } else if ("0".equals(tixianPrice) || "0.00".equals(tixianPrice)) {
                    showToast("提现金额不能为0");
                } else if (!StringUtils.isMoney(tixianPrice)) {
                    showToast("金额格式不对");
                } else if (bankInfo.UserAccountInfo.get(0).status != 1) {
                    showToast("银行卡不可用，请重新绑定");
                } else if (inputPrice > myPrice) {
                    showToast("提现超出余额");
                } else {
                    showLoadingDialog();
                    //提现类型：4.货款提现；5.奖励提现
                    if ("huokuan".equals(tixianType)) {
                        MoneyService.shipperApplyWithdraw(this, tixianPrice,
                                4, myCallback);
                    } else {
                        MoneyService.shipperApplyWithdraw(this, tixianPrice,
                                5, myCallback);
                    }

                }
                break;
        }
    }
}
