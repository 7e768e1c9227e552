/*
 * Collects an ID card number for the user whose name arrives in the intent and sends it to the
 * server together with UserApplication.phone. When the server answers with status 1, the
 * "BankCardExist" extra read in initView decides whether the page just closes or goes on to adding
 * a bank card. Any other status shows the server's message and keeps the page open so the number
 * can be corrected.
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
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.lzy.okgo.model.Response;

/**
 * 功能: 补全身份证信息
 */

public class IdentityVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_identity_verify_name)TextView tvName;
    @BindView(R.id.et_identity_verify_idcard)ClearEditText etIdcard;
    /**
     * False when the intent lacks the "BankCardExist" extra, which sends a successful submit on to
     * AddBankCardActivity.
     */
    private boolean bankCardExist = false;
    private String partnerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_verify;
    }

    @Override
    protected void initView() {
        bankCardExist = getIntent().getBooleanExtra("BankCardExist",false);
        partnerName = getIntent().getStringExtra("UserName");
        tvName.setText(partnerName);
    }

    @OnClick({R.id.iv_identity_verify_back,R.id.btn_identity_verify})
    public void myOnClick(View view){
        switch (view.getId()){
            case R.id.iv_identity_verify_back:  //返回
                finish();
                break;
            case R.id.btn_identity_verify:      //确认
                // The input is trimmed first, so an entry of only spaces counts as empty and no
                // request is sent.
                String idNum = etIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(idNum)) {
                    showToast("请输入身份证号");
                }else {
                    // The loading dialog shown here is hidden at the start of
                    // myCallback.onSuccess, whatever status comes back.
                    showLoadingDialog();
                    PartnerService.complementIdCard(idNum,UserApplication.phone,this,myCallback);
                }
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse bean = (UserResponse) response.body();
            if (bean.status == 1) {
                if(bankCardExist){  //已经绑定了银行卡
                    finish();
                }else{                  //未绑定银行卡
                    // This page is finished after starting the bank card page, so backing out of
                    // that page does not return here.
                    Intent i = new Intent(IdentityVerifyActivity.this,AddBankCardActivity.class);
                    startActivity(i);
                    finish();   //关闭本页面
                }
            }else{  //跟服务端交互失败
                showToast(bean.message);
            }
        }
    };

}
