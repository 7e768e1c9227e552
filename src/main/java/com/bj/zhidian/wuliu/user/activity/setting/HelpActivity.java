/*
 * Help menu screen. The back icon finishes it, and each of three rows starts XinshouActivity,
 * LiaojieActivity or FalvActivity without extras.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Routes clicks by view id. The started screens open on top of this one, so pressing back in
     * them returns here. Unknown ids have no effect.
     */
    @OnClick({R.id.iv_help_back, R.id.ll_help_liaojie, R.id.ll_help_xinshou, R.id.ll_help_falv})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_help_back:
                finish();
                break;
            case R.id.ll_help_xinshou:
                startActivity(new Intent(HelpActivity.this, XinshouActivity.class));
                break;
            case R.id.ll_help_liaojie:
                startActivity(new Intent(HelpActivity.this, LiaojieActivity.class));
                break;
            case R.id.ll_help_falv:
                startActivity(new Intent(HelpActivity.this, FalvActivity.class));
                break;
        }
    }
}
