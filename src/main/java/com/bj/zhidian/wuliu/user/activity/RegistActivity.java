/*
 * Registers an account in two server calls that share one callback: a code request from the code
 * button, then the registration itself from the register button, with reqType recording which call
 * is pending. The phone field is capped at 11 characters, and the code button is enabled only at
 * that length. The password must be 6 to 18 characters after trimming and is sent as an MD5
 * digest. On success the returned login is cached, every tracked activity is closed and role
 * selection opens in a new task.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.LoginModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler;
import com.lzy.okgo.model.Response;

/**
 * 注册：手机号 + 短信验证码 + 密码。注册成功后按登录的方式缓存登录信息，新账号还没有身份，
 * 所以和 LoginActivity 登录后没有身份时一样进入身份选择页。
 */
public class RegistActivity extends BaseActivity {
    @BindView(R.id.et_regist_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_regist_vcode)
    EditText etVcode;
    @BindView(R.id.btn_regist_vcode)
    Button btnVcode;
    @BindView(R.id.et_set_pwd)
    EditText etPwd;
    @BindView(R.id.iv_regist_pwd_visible)
    ImageView ivPwdVisible;

    private boolean isPwdVisible = false;
    private VCodeHandler vCodeHandler;
    private int reqType;    //请求类型：1--获取验证码；2--注册

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        // The handler is created here with the button it updates, so it exists before any code
        // response can arrive.
        vCodeHandler = new VCodeHandler(btnVcode);
        // setFilters replaces every filter at once, so the filter from etPhone.getFilter() is kept
        // ahead of a LengthFilter of 11; text past the 11th character is dropped.
        etPhone.setFilters(new InputFilter[]{
                etPhone.getFilter(),
                new InputFilter.LengthFilter(11)
        });
        initListener();
    }

    private void initListener() {
        // The code button is usable only while the phone field holds 11 characters.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the 11th digit enables the button and deleting one disables it.
                // Only characters are counted here, so the number format is checked on click by
                // StringUtils.isPhone.
                btnVcode.setEnabled(s.length() == 11);
            }
        });
    }

    @OnClick({R.id.iv_regist_back, R.id.btn_regist_vcode, R.id.iv_regist_pwd_visible, R.id.btn_regist,
            R.id.tv_regist_protocol, R.id.tv_regist_protocol_privacy})
    public void myOnClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.iv_regist_back:
                finish();
                break;
            case R.id.btn_regist_vcode:
                phone = etPhone.getText().toString().trim();
                if (StringUtils.isPhone(phone)) {
                    reqType = 1;
                    showLoadingDialog();
                    UserService.getRegistVcode(phone, this, myCallback);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.iv_regist_pwd_visible:
                // The icon is switched together with the transformation, so the icon always
                // matches whether the password is masked or shown.
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisible.setImageResource(R.mipmap.ic_pwd_visible);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisible.setImageResource(R.mipmap.ic_pwd_invisible);
                }
                break;
            case R.id.btn_regist:
                phone = etPhone.getText().toString().trim();
                String vcode = etVcode.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast shows:
                // empty phone, malformed phone, empty code, empty password, then length.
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
                if (StringUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // Length is measured after trim, so "  12345  " counts as 5 and is refused, while
                // lengths 6 and 18 are both accepted.
                if (password.length() < 6 || password.length() > 18) {
                    showToast("请输入6-18位密码");
                    return;
                }
                reqType = 2;
                showLoadingDialog();
                // The service receives the password as its MD5 digest from EncryptUtils; the code
                // goes as typed after trimming.
                UserService.regist(phone, EncryptUtils.toMD5(password), vcode, this, myCallback);
                break;
            case R.id.tv_regist_protocol:
                // Both protocol links open ShowHtmlActivity with a title and a URL from
                // BaseService, under the extra keys that activity reads.
                Intent lawIntent = new Intent(this, ShowHtmlActivity.class);
                lawIntent.putExtra("HTMLTitle", "示例货运宝平台注册协议");
                lawIntent.putExtra("HTMLUrl", BaseService.LAW_URL);
                startActivity(lawIntent);
                break;
            case R.id.tv_regist_protocol_privacy:
                Intent privacyIntent = new Intent(this, ShowHtmlActivity.class);
                privacyIntent.putExtra("HTMLTitle", "示例货运宝隐私政策");
                privacyIntent.putExtra("HTMLUrl", BaseService.PRIVACY_POLICY_URL);
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * One callback serves both requests; reqType, set just before each call, picks the handler.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // mySuccess is given every answer before the step handler runs; the handlers still
            // read the body and act on its status themselves.
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1: //获取验证码
                    handleVcodeMsg(response);
                    break;
                case 2: //注册
                    handleRegistMsg(response);
                    break;
            }
        }
    };

    private void handleVcodeMsg(Response response) {
        UserResponse uResponse = (UserResponse) response.body();
        if (uResponse.status == 1) {
            // Message 0 starts the countdown on the button.
            vCodeHandler.sendEmptyMessage(0);
            // The button is disabled here as well, and the text watcher only re-enables it when
            // the phone text changes again.
            btnVcode.setEnabled(false);
        } else {
            showToast(uResponse.message);
        }
    }

    private void handleRegistMsg(Response response) {
        UserResponse<LoginModel> data = (UserResponse<LoginModel>) response.body();
        if (data.status == 1) {
            showToast("注册成功");
            // The login is stored before the stack is cleared and the next screen starts.
            PhoneUtils.cacheLoginInfo(UserApplication.instance, data.result);
            // A new account has no role yet, so it goes on to pick one, as a login without a role
            // does. The login screen underneath is closed with the rest of the stack.
            Intent intent = new Intent(this, IdentitySelectActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
            finish();
        } else {
            showToast(data.message);
        }
    }
}
