/*
 * Shows the shipping-flow tutorial as one centred 18sp title built in code, choosing the title by
 * the intent's integer "type" extra.
 */
package com.zdy.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 新手引导：发货流程教程，extra "type" 0 为货主，1 为合伙人（及代理商）的货主。
 */
public class BootPageFahuoLiuCheng1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        // type 0 货主 1 合伙人
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvTitle.setText("合伙人货主发货流程教程");
        } else {
            tvTitle.setText("货主发货流程教程");
        }
        setContentView(tvTitle);
    }
}
