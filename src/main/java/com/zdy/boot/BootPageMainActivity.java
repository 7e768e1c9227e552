package com.zdy.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 新手引导：由 extra "mokuai"（4 晒运单，6 提现和开票）选模块，extra "type" 为 0 或 1。
 */
public class BootPageMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(18);
        // The entries of XinshouActivity pick the module by "mokuai"; "type" goes with it.
        int mokuai = getIntent().getIntExtra("mokuai", 0);
        // Only 4 and 6 have their own titles.
        if (mokuai == 4) {
            tvTitle.setText("货主晒运单教程");
        } else if (mokuai == 6) {
            tvTitle.setText("货主提现和开票教程");
        } else {
            // Any other module, and a missing "mokuai" (read as 0), falls back to the general
            // title.
            tvTitle.setText("新手引导");
        }
        setContentView(tvTitle);
    }
}
