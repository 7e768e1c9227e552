/*
 * Lets the user choose how to prove their identity before changing the phone number: by ID card
 * (IDCardVerifyActivity) or by phone (PhoneVerifyActivity). The "IsVisible" intent extra decides
 * whether the ID card option is shown. Back closes the screen.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

public class ChangePhoneSelectActivity extends BaseActivity{

    @BindView(R.id.ll_change_phone_select_identity)
    LinearLayout llIdentity;

    /**
     * Copied from the intent and used only to set the ID card option's visibility.
     */
    private boolean isVisible;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_select;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives false, so the ID card option is hidden unless the caller asks for
        // it.
        isVisible = intent.getBooleanExtra("IsVisible",false);
        if (isVisible) {
            llIdentity.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden option takes no space in the layout.
            llIdentity.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_change_phone_select_identity,R.id.iv_change_phone_select_back,R.id.rl_change_phone_select_phone})
    public void myOnCLick(View view){
        switch (view.getId()){
            // This case runs only when the option is visible, because a GONE view gets no taps.
            case R.id.ll_change_phone_select_identity:
                Intent intent1 = new Intent(this,IDCardVerifyActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_change_phone_select_back:
                finish();
                break;
            case R.id.rl_change_phone_select_phone:
                Intent intent = new Intent(this,PhoneVerifyActivity.class);
                startActivity(intent);
                break;
        }
    }
}
