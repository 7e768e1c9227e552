/*
 * Asks the user for an ID card number, shows the stored nickname as the name, and sends both
 * values to UserService.getCheckIdentity. A loading dialog appears before the request and is
 * hidden when the JSON callback's onSuccess fires. If the UserResponse has status 1, the screen
 * opens ChangePhoneActivity. Any other status shows the server's message as a toast.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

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
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.lzy.okgo.model.Response;

public class IDCardVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_idcard_identity_name)
    TextView tvName;
    @BindView(R.id.et_idcard_identity_num)
    ClearEditText cetIdCard;

    @Override
    protected void initView() {
        // The name comes from the application-wide nickname and only displays here. The same value
        // is sent with the ID number.
        tvName.setText(UserApplication.userNickname);
    }

    @OnClick({R.id.iv_idcard_verify_back, R.id.btn_idcard_verify})
    public void myOnCLick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_verify_back:
                finish();
                break;
            case R.id.btn_idcard_verify:
                // The input is trimmed first, so input of only spaces counts as empty. That case
                // shows the prompt toast and sends no request.
                String idCard = cetIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    showToast("请输入身份证号");
                } else {
                    showLoadingDialog();
                    UserService.getCheckIdentity(this, UserApplication.userNickname, idCard, myCallback);
                }
                break;
        }
    }

    /**
     * This field is initialized when the activity is constructed, before any click, so the request
     * always receives this callback.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // Runs JsonCallback's shared success handling with the application instance before
            // this screen reads the body.
            myCallback.mySuccess(UserApplication.instance, response);
            // The cast assumes the body is a UserResponse; a body of any other type throws
            // ClassCastException here.
            UserResponse userRsp = (UserResponse) response.body();
            if (userRsp.status == 1) {
                Intent intent = new Intent(IDCardVerifyActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
            } else
                showToast(userRsp.message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard_verify;
    }
}
