/*
 * Shows the shipper service switch tutorial as one centred 18sp title, built in code with no
 * layout resource and no other content.
 */
package com.zdy.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 新手引导：货主服务开关教程。
 */
public class BootPageFuwuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        tvTitle.setText("货主服务开关教程");
        setContentView(tvTitle);
    }
}
