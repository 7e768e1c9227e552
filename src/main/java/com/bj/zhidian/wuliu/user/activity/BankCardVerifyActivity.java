/*
 * Shows the bank card already verified for the current user. initView first shows a loading
 * dialog, then sends one of three account queries, chosen from UserApplication.userType. The
 * shared callback hides the dialog and passes each successful reply to handleBankInfo, which
 * writes the first card's number and name into the two text views. reqType records which query
 * went out. One clickable view opens the list of held cards and the other button closes the
 * screen.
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
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.BankModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 已验证的银行卡
 */
public class BankCardVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_bank_verify_bank_num) TextView tvNum;
    @BindView(R.id.tv_bank_verify_bank_name) TextView tvName;

    /**
     * Set in initView to 1, 4 or 2 before the request is sent, so the callback's switch always
     * finds a matching case.
     */
    private int reqType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_verify;
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        // Example: userType "1" sends the agent query and "4" the partner query. Any other value,
        // including null, sends the shipper query, because equals on a literal returns false for
        // null.
        if("1".equals(UserApplication.userType)) {
            reqType = 1;
            MoneyService.getAgentBankCardInfo(this,myCallback);
        } else if("4".equals(UserApplication.userType)) {
            reqType = 4;
            PartnerService.getPartnerBankInfo(this,myCallback);
        } else {
            reqType = 2;
            MoneyService.getShipperBankCardInfo(this,myCallback);
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // The dialog is hidden before the body is examined, so it closes whether the reply
            // reports success or an error status.
            hideLoadingDialog();
            // The callback's own mySuccess runs with the application context before this screen
            // handles the reply.
            myCallback.mySuccess(UserApplication.instance,response);
            switch (reqType) {
                case 1://代理
                case 2://货主
                case 4://合伙人
                    handleBankInfo(response);
                    break;
            }
        }
    };

    @OnClick({R.id.ll_bank_hold, R.id.btn_add_bank_card_commit})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_hold:
                startActivity(new Intent(this, BankHoldActivity.class));
                break;
            case R.id.btn_add_bank_card_commit:
                finish();
                break;
        }
    }

    /**
     * 将银行信息回显
     * @param response
     */
    private void handleBankInfo(Response response) {
        UserResponse<BankInfo> userResponse = (UserResponse<BankInfo>) response.body();
        // Only status 1 counts as success; any other status shows the server's message as a toast.
        if(userResponse.status == 1) {
            List<BankModel> bankList = userResponse.getResult().UserAccountInfo;
            // Only the first entry of UserAccountInfo is shown. An empty list leaves both views as
            // laid out, and an empty number or name leaves just that view unchanged.
            if(bankList.size() != 0) {
                if(!TextUtils.isEmpty(bankList.get(0).bankCardNumber)) {
                    tvNum.setText(bankList.get(0).bankCardNumber);
                }
                if (!TextUtils.isEmpty(bankList.get(0).bankName)) {
                    tvName.setText(bankList.get(0).bankName);
                }
            }
        } else {
            showToast(userResponse.message);
        }
    }
}
