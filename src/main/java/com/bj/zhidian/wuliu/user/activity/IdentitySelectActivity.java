/*
 * Role-choice screen: tapping either row shows one check image and hides the other, and confirm
 * opens IdentityInfoActivity or PartnerLuruActivity depending on which image is visible. The exit
 * entry calls logout; on success the stored login is cleared, all tracked activities are closed
 * and LoginActivity starts in a new task. When launched with DirectOpen true, an app update check
 * runs first.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerLuruActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

public class IdentitySelectActivity extends BaseActivity {
    @BindView(R.id.iv_identity_select_shipper)
    ImageView ivShipper;
    @BindView(R.id.iv_identity_select_partner)
    ImageView ivPartner;
    /**
     * True only when the Intent carries DirectOpen set to true; it gates the update check.
     */
    private boolean isDirectOpen = false;

    @Override
    protected void initView() {
        isDirectOpen = getIntent().getBooleanExtra("DirectOpen", false);
        if (isDirectOpen) {
            checkAndUpdateAPP(this);
        }
    }

    @OnClick({R.id.tv_identity_seclect_exit,
            R.id.rl_identity_select_shipper,
            R.id.rl_identity_select_partner,
            R.id.btn_identity_select_confirm})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_identity_seclect_exit://退出登录
                showLoadingDialog();
                UserService.exitLogin(IdentitySelectActivity.this, myCallback);
                break;
            case R.id.rl_identity_select_shipper://货主
                // The visibility of the two images is the only record of the chosen role.
                ivShipper.setVisibility(View.VISIBLE);
                ivPartner.setVisibility(View.GONE);
                break;
            case R.id.rl_identity_select_partner://合作人
                ivShipper.setVisibility(View.GONE);
                ivPartner.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_identity_select_confirm://确定
                Intent intent;
                // Only a visible shipper image opens IdentityInfoActivity; any other state,
                // including both images hidden, opens PartnerLuruActivity.
                if (ivShipper.getVisibility() == View.VISIBLE) {
                    intent = new Intent(this, IdentityInfoActivity.class);
                } else {
                    intent = new Intent(this, PartnerLuruActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Used only for the logout request; status 1 means logout succeeded.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse<String> result = (UserResponse<String>) response.body();
            if (result.status == 1) {
                PhoneUtils.clearLoginInfo(UserApplication.instance);
                Intent intent = new Intent(IdentitySelectActivity.this, LoginActivity.class);
                intent.putExtra("OpenApp",false);
                // Tracked activities are closed before LoginActivity starts, and
                // FLAG_ACTIVITY_NEW_TASK lets it start even though this activity is among those
                // being closed.
                ActivityManager.getInstance().clearAllActivity();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast(result.message);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_select;
    }
}
