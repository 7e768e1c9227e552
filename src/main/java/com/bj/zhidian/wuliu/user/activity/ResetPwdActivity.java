/*
 * Runs the password-reset screen: the user enters an 11-character phone number, requests a
 * verification code, then submits the code with a new password typed twice. Both requests go
 * through UserService with the same myCallback. The reqType field, set just before each request,
 * tells onSuccess whether to treat the reply as a code request (1) or a reset (2). A successful
 * code reply passes control to the VCodeHandler that wraps btnVcode, and a successful reset closes
 * the screen two seconds later.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler;
import com.lzy.okgo.model.Response;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.et_reset_pwd_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_reset_pwd_vcode)
    EditText etVcode;
    @BindView(R.id.btn_reset_pwd_vcode)
    Button btnVcode;
    @BindView(R.id.et_reset_pwd_new)
    ClearEditText etPwdNew;
    @BindView(R.id.et_reset_pwd_again)
    ClearEditText etPwdAgain;

    /**
     * Trimmed inputs, read afresh from the fields on each click.
     */
    private String phone;
    private String vcode;
    private String pwdNew;
    private String pwdAgain;

    /**
     * Built in initView around btnVcode and sent a message when a code reply succeeds.
     */
    private VCodeHandler vCodeHandler;
    /**
     * Read when a reply arrives, so it holds the type of the latest request sent.
     */
    private int reqType;    //请求类型：1--获取验证码；2--重置密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        vCodeHandler = new VCodeHandler(btnVcode);
        // setFilters replaces the whole filter array, so the filter from getFilter is passed back
        // in next to the 11-character cap.
        etPhone.setFilters(new InputFilter[]{
                etPhone.getFilter(),
                new InputFilter.LengthFilter(11)
        });
        initListener();
    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only while exactly 11 characters are present. The
                // length cap blocks a 12th character, and deleting one drops the count to 10,
                // which disables the button.
                if (s.length() == 11) {
                    btnVcode.setEnabled(true);
                } else {
                    btnVcode.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_reset_pwd_back, R.id.btn_reset_pwd_vcode, R.id.btn_reset_pwd})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reset_pwd_back:
                finish();
                break;
            case R.id.btn_reset_pwd_vcode:
                // An enabled button still depends on StringUtils.isPhone; a number that fails it
                // gets a toast and no request is sent.
                phone = etPhone.getText().toString().trim();
                if (StringUtils.isPhone(phone)) {
                    reqType = 1;
                    // The dialog is hidden again in myCallback.onSuccess.
                    showLoadingDialog();
                    UserService.getResetPwdVcode(phone, this, myCallback);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_reset_pwd:
                phone = etPhone.getText().toString().trim();
                vcode = etVcode.getText().toString().trim();
                pwdNew = etPwdNew.getText().toString().trim();
                pwdAgain = etPwdAgain.getText().toString().trim();
                // Checks run in order, and the first failure shows its toast and returns, so only
                // one message appears. For example, an empty code together with a bad password
                // reports only the code.
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(vcode)) {
                    showToast("请输入验证码");
                    return;
                }
                if (StringUtils.isEmpty(pwdNew)) {
                    showToast("请输入新密码");
                    return;
                }
                // Bounds are inclusive and apply to the trimmed text: 6 and 18 characters pass,
                // while 5 or 19 fail.
                if (pwdNew.length() < 6 || pwdNew.length() > 18) {
                    showToast("请输入6-18位新密码");
                    return;
                }
                if (pwdAgain.length() < 6 || pwdAgain.length() > 18) {
                    showToast("请输入6-18位重复密码");
                    return;
                }
                // Equality is checked only after both lengths pass, so a short repeat reports its
                // length rather than a mismatch.
                if (!pwdAgain.equals(pwdNew)) {
                    showToast("密码不一致，请重新输入");
                    return;
                }
                reqType = 2;
                showLoadingDialog();
                // Both passwords go through EncryptUtils.toMD5 instead of being sent as typed; the
                // two inputs are equal by this point.
                UserService.resetPwd(phone, vcode, EncryptUtils.toMD5(pwdNew), EncryptUtils.toMD5(pwdAgain), this, myCallback);
                break;
        }
    }

    /**
     * Shared by both requests. The dialog is hidden first, then mySuccess runs, then the reqType
     * switch picks the handler; any other reqType value does nothing.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1: //获取验证码
                    handleVcodeMsg(response);
                    break;
                case 2: //重置密码
                    handleResetPwdMsg(response);
                    break;
            }
        }
    };

    private void handleResetPwdMsg(Response response) {
        UserResponse uResponse = (UserResponse) response.body();
        // status 1 means success; any other value shows the server's message and keeps the page
        // open.
        if (uResponse.status == 1) {
            showToast("重置成功");
            // The Handler is created on the thread running onSuccess, and finish runs 2000 ms
            // later, so the success toast appears while the page is still open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            showToast(uResponse.message);
        }
    }

    private void handleVcodeMsg(Response response) {
        UserResponse uResponse = (UserResponse) response.body();
        if (uResponse.status == 1) {
            // Message 0 goes to the VCodeHandler holding btnVcode. The button is disabled at once,
            // so a second code request cannot be sent from it.
            vCodeHandler.sendEmptyMessage(0);
            btnVcode.setEnabled(false);
        } else {
            showToast(uResponse.message);
        }
    }
}
