/*
 * Shows the address-book usage tutorial as one centred 18sp title, built in code with no layout
 * resource and nothing else on screen.
 */
package com.zdy.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 新手引导：地址簿使用教程。
 */
public class BootPageAddressUseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        tvTitle.setText("地址簿使用教程");
        setContentView(tvTitle);
    }
}
