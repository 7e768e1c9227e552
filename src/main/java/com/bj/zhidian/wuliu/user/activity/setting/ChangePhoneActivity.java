/*
 * Changes the account's phone number through a verification code, then forces a new login. The
 * get-code button checks the number, sets reqType 1 and requests a code. The commit button checks
 * the number and the code, sets reqType 2 and sends the update. myCallback dispatches each
 * successful response by reqType. A successful update chains a logout request (reqType 3), whose
 * success clears stored login info and shows the re-login dialog. That dialog's button reaches
 * onClick, which clears all activities and opens LoginActivity.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnReLoginDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.lzy.okgo.model.Response;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.et_change_phone_new)
    ClearEditText etPhone;

    @BindView(R.id.et_change_phone_vcode)
    ClearEditText etVcode;

    @BindView(R.id.btn_change_phone_get_vcode)
    Button btnVcode;

    /**
     * Built around btnVcode. Message 0 is sent to it each time a code request succeeds.
     */
    private VCodeHandler2 vCodeHandler;
    // 1: 获取验证码, 2: 修改手机号, 3: 退出登录
    private int reqType;
    /**
     * Receives this activity through getDialogRelogin; its button id is handled in onClick.
     */
    private WarnReLoginDialog warnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        vCodeHandler = new VCodeHandler2(btnVcode);
        // setFilters replaces the whole filter array, so the field's existing filter is passed
        // back in next to the 11-character limit.
        etPhone.setFilters(new InputFilter[]{etPhone.getFilter(), new InputFilter.LengthFilter(11)});
        initWarnDialog();
    }

    private void initWarnDialog(){
        warnDialog = new WarnReLoginDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = warnDialog.getWindow().getAttributes();
        // Sets the dialog width to 70% of the display width. For example, 1080 pixels gives (int)
        // 756.0, which is 756.
        attributes.width = (int) (display.getWidth() * 0.7);
        warnDialog.getDialogRelogin(this);
    }

    @OnClick({R.id.iv_change_phone_back,R.id.btn_change_phone_get_vcode,R.id.btn_change_phone_commit})
    public void myOnCLick(View view){
        switch (view.getId()){
            case R.id.iv_change_phone_back:
                finish();
                break;
            case R.id.btn_change_phone_get_vcode:
                String phone = etPhone.getText().toString().trim();

                // Empty input is checked before the format check, so each case gets its own
                // message.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }

                // Set before sending, because the shared callback reads reqType when the response
                // arrives.
                reqType = 1;
                showLoadingDialog();
                UserService.getChangePhoneVcode(phone,this,myCallback);
                break;
            case R.id.btn_change_phone_commit:
                String newPhone = etPhone.getText().toString().trim();
                String vcode = etVcode.getText().toString().trim();

                if (TextUtils.isEmpty(newPhone)){
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(vcode)){
                    showToast("请输入验证码");
                    return;
                }
                // Both fields are validated before the update request is sent.
                reqType = 2;
                showLoadingDialog();
                UserService.updatePhoneNum(this,newPhone,vcode,myCallback);
                break;
        }
    }

    /**
     * Shared by all three request kinds. Any status other than 1 shows the server's message and
     * stops the chain at that step.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1){
                switch (reqType) {
                    case 1:
                        handleVcodeMsg(response);
                        break;
                    case 2:
                        handleChangePhoneMsg(response);
                        break;
                    case 3:
                        handleExitLoginMsg(response);
                        break;
                }
            }else {
                showToast(userResponse.message);
            }
        }
    };

    private void handleVcodeMsg(Response response){
        // Disables the button after a successful request, so another code cannot be requested from
        // it at once.
        vCodeHandler.sendEmptyMessage(0);
        btnVcode.setEnabled(false);
    }

    private void handleChangePhoneMsg(Response response){
        // A successful number change always leads straight to a logout. reqType 3 routes that
        // response to handleExitLoginMsg.
        reqType = 3;
        UserService.exitLogin(this,myCallback);
    }

    private void handleExitLoginMsg(Response response) {
        // Stored login info is cleared before the dialog appears, so the old session is gone
        // whether or not the user taps its button.
        PhoneUtils.clearLoginInfo(UserApplication.instance);
        warnDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clears every tracked activity and starts LoginActivity as a new task, leaving login as
        // the only screen.
        if (view.getId() == R.id.btn_warn_relogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
        }
    }
}
