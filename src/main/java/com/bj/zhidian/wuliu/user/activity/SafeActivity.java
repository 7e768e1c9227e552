/*
 * Shows account security. On start it asks UserService for the user's info, caches the nickname,
 * shows the login name and sets a status icon according to whether an ID card is recorded. Tapping
 * the password row opens ResetPwdActivity. Tapping the change-phone row first asks whether
 * identity checks are shown, then passes that flag on to ChangePhoneSelectActivity.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.setting.ChangePhoneSelectActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.SafeIsShowIdentityBean;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

/**
 * 账号安全页面
 */
public class SafeActivity extends BaseActivity {
    @BindView(R.id.tv_safe_phone)
    TextView tvPhone;
    @BindView(R.id.iv_safe_status)
    ImageView ivStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        // The reply arrives in myCallback, which fills tvPhone and ivStatus.
        UserService.getUserInfo(this, myCallback);
    }

    @OnClick({R.id.iv_safe_back, R.id.rl_safe_pwd_set, R.id.rl_safe_modify_phone})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_safe_back:
                finish();
                break;
            case R.id.rl_safe_pwd_set:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.rl_safe_modify_phone:
                // The next screen opens only from identityVisibleCallback, once the server reply
                // arrives.
                UserService.getCheckIdentityVisible(this, identityVisibleCallback);
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse uResponse = (UserResponse) response.body();
            // status 1 means success and result is cast to UserInfoModel; any other status shows
            // the server message.
            if (uResponse.status == 1) {
                UserInfoModel model = (UserInfoModel) uResponse.result;
                PhoneUtils.cacheUserNickname(UserApplication.instance, model.name);
                tvPhone.setText(model.loginName);
                // An empty or null idCard picks status_weirenzheng; any non-empty value picks
                // status_tongguo.
                if (TextUtils.isEmpty(model.idCard)) {
                    ivStatus.setImageResource(R.mipmap.status_weirenzheng);
                } else {
                    ivStatus.setImageResource(R.mipmap.status_tongguo);
                }
            } else {
                showToast(uResponse.message);
            }
        }
    };

    /**
     * 安全验证是否开启实名认证回调
     */
    private JsonCallback identityVisibleCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse uResponse = (UserResponse) response.body();
            if (uResponse.status == 1) {
                SafeIsShowIdentityBean isBean = (SafeIsShowIdentityBean) uResponse.getResult();
                // With status 1 but a null result nothing happens: no screen opens and no toast is
                // shown.
                if (isBean != null) {
                    Intent ii = new Intent(SafeActivity.this, ChangePhoneSelectActivity.class);
                    // isShow travels under the key IsVisible, so ChangePhoneSelectActivity must
                    // read it by that name.
                    ii.putExtra("IsVisible", isBean.isShow);
                    startActivity(ii);
                }
            } else {
                showToast(uResponse.message);
            }
        }
    };
}
