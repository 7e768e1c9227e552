/*
 * Settings hub: each row opens its own screen, and the service row is shown only when the cached
 * user type is "2". Logging out calls the server first. A status of 1 clears the cached login,
 * closes every tracked activity and opens LoginActivity with OpenApp false in a new task. Any
 * other status shows the server message and leaves the login in place.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.setting.HelpActivity;
import com.bj.zhidian.wuliu.user.activity.setting.SetPrivacyActivity;
import com.bj.zhidian.wuliu.user.activity.setting.SetServiceActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

/**
 * 设置：账户与安全、服务设置（仅货主）、隐私设置、帮助中心、关于我们，以及退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_setting_back).setOnClickListener(this);
        findViewById(R.id.ll_setting_safe).setOnClickListener(this);
        findViewById(R.id.ll_setting_privacy).setOnClickListener(this);
        findViewById(R.id.ll_setting_help).setOnClickListener(this);
        findViewById(R.id.ll_setting_about).setOnClickListener(this);
        findViewById(R.id.btn_setting_exit).setOnClickListener(this);
        // The row gets its listener even when hidden; GONE keeps it from being clicked and takes
        // up no space.
        View llService = findViewById(R.id.ll_setting_service);
        llService.setOnClickListener(this);
        // The service options (platform pricing, payment choice) belong to the shipper account.
        llService.setVisibility("2".equals(UserApplication.userType) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_back:
                finish();
                break;
            case R.id.ll_setting_safe://账户与安全
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.ll_setting_service://服务设置
                startActivity(new Intent(this, SetServiceActivity.class));
                break;
            case R.id.ll_setting_privacy://隐私设置
                startActivity(new Intent(this, SetPrivacyActivity.class));
                break;
            case R.id.ll_setting_help://帮助中心
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.ll_setting_about://关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_setting_exit://退出登录
                // The loading dialog stays up until myCallback runs. This screen is not finished
                // here, because on success it is closed with the rest of the stack.
                showLoadingDialog();
                UserService.exitLogin(this, myCallback);
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // mySuccess is given every answer first; the status check below is this screen's own
            // handling.
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse result = (UserResponse) response.body();
            if (result.status == 1) {
                // The cached login is cleared before any screen is opened, so nothing started
                // afterwards reads the old login.
                PhoneUtils.clearLoginInfo(UserApplication.instance);
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // OpenApp false marks this as a logout, unlike SplashActivity, which passes true
                // when nobody is logged in at launch.
                intent.putExtra("OpenApp", false);
                // All tracked activities are closed first; NEW_TASK lets login start as the stack
                // empties.
                ActivityManager.getInstance().clearAllActivity();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast(result.message);
            }
        }
    };
}
