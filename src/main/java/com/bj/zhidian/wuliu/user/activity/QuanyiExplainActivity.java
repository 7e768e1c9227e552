/*
 * Shows a static explanation screen built from its layout; the back control is its only behaviour,
 * and it finishes the activity to return to whichever screen started it.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.view.View;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

/**
 * 权益解释：平台估价、运费支付方式和钱包提现的说明。
 */
public class QuanyiExplainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quanyi_explain;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_quanyi_explain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
