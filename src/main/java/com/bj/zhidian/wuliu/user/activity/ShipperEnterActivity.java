/*
 * Shows the shipper onboarding steps as a static layout; the back control only finishes the
 * activity, and nothing else on the screen reacts to input.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.view.View;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

/**
 * 货主入驻流程：注册、选择身份、填写资料、选择服务、提交审核的步骤说明。
 */
public class ShipperEnterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_enter;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_shipper_enter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
