/*
 * Shows the partner withdrawal and invoicing tutorial as one centred 18sp title, built in code
 * with no layout resource and nothing else.
 */
package com.zdy.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 新手引导：合伙人提现和开票教程。
 */
public class BootPageHeHuoRen0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        tvTitle.setText("合伙人提现和开票教程");
        setContentView(tvTitle);
    }
}
