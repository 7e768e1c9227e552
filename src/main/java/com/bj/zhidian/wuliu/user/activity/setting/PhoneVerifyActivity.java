/*
 * Verifies the user's current phone number before it can be changed. The screen shows
 * UserApplication.phone, one button requests a verification code for that number, and a second
 * button submits the typed code. Both requests share one callback, which reads the reqType field
 * set at click time to tell which reply arrived. A confirmed code opens ChangePhoneActivity, while
 * a sent code goes to VCodeHandler2 and disables the code button.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.lzy.okgo.model.Response;

/**
 * 更换手机号验证手机号
 */

public class PhoneVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_phone_verify_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone_verify_vcode)
    ClearEditText cetVcode;
    @BindView(R.id.btn_phone_verify_get_vcode)
    Button btnVcode;

    private VCodeHandler2 vCodeHandler;
    /**
     * Holds 1 after asking for a code and 2 after submitting one. The callback reads it when the
     * reply arrives, so it routes by whichever request was started last.
     */
    private int reqType;
    @Override
    protected void initView() {
        // The handler wraps the same button that handleVcodeMsg later disables.
        vCodeHandler = new VCodeHandler2(btnVcode);
        tvPhone.setText(UserApplication.phone);
    }

    @OnClick({R.id.iv_phone_verify_back,R.id.btn_phone_verify,R.id.btn_phone_verify_get_vcode})
    public void myOnCLick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_verify_back:
                finish();
                break;
            case R.id.btn_phone_verify_get_vcode:
                reqType = 1;
                showLoadingDialog();
                // The number is read from the label filled in initView, so it equals
                // UserApplication.phone.
                UserService.getResetPwdVcode(tvPhone.getText().toString().trim(),this,myCallback);
                break;
            case R.id.btn_phone_verify:
                String vcode = cetVcode.getText().toString().trim();
                // An empty or all-space code shows a toast ("please enter the verification code")
                // and sends nothing, leaving reqType unchanged.
                if(TextUtils.isEmpty(vcode)){
                    showToast("请输入验证码");
                    break;
                }
                reqType = 2;
                showLoadingDialog();
                UserService.getCheckOldPhone(this,UserApplication.phone,vcode,myCallback);
                break;
        }
    }

    /**
     * One callback serves both requests. It hides the loading dialog first, so the dialog closes
     * on every reply that reaches onSuccess, including replies with a failing status.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse ur = (UserResponse) response.body();

            // Status 1 counts as success. Any other value shows the server's message and neither
            // handler runs, so a failed code request does not disable the button.
            if (ur.status == 1) {
                switch (reqType) {
                    case 1:
                        handleVcodeMsg(response);
                        break;
                    case 2:
                        handleVerifyMsg(response);
                        break;

                }
            } else {
                showToast(ur.message);
            }
        }
    };

    private void handleVerifyMsg(Response response) {
        startActivity(new Intent(this,ChangePhoneActivity.class));
    }

    private void handleVcodeMsg(Response response) {
        // Message 0 goes to the handler first, and then the button is disabled, blocking further
        // code requests until something enables it again.
        vCodeHandler.sendEmptyMessage(0);
        btnVcode.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verify;
    }
}
