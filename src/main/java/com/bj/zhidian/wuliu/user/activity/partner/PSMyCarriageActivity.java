/*
 * Menu screen for carriers: the back image closes it, and the company and driver images open
 * PSMyCarriageCompanyActivity and PSMyCarrierActivity. initView is empty because the layout needs
 * no setup.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

/**
 * description:承运商界面
 */
public class PSMyCarriageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psmy_carriage;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_psmy_carriage_back, R.id.iv_psmy_carriage_company, R.id.iv_psmy_carriage_driver})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_psmy_carriage_back:
                finish();
                break;
            case R.id.iv_psmy_carriage_company:
                startActivity(new Intent(this, PSMyCarriageCompanyActivity.class));
                break;
            case R.id.iv_psmy_carriage_driver:
                startActivity(new Intent(this, PSMyCarrierActivity.class));
                break;
            default:
                break;
        }
    }
}
