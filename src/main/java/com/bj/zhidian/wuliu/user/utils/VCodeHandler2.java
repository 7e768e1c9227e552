package com.bj.zhidian.wuliu.user.utils;

import android.widget.Button;

/**
 * The countdown of VCodeHandler on the small "get code" button beside a fixed phone number: it
 * reads "60s", "59s", ... and after 60 seconds "重新获取".
 */
public class VCodeHandler2 extends VCodeHandler {

    public VCodeHandler2(Button button) {
        super(button);
    }

    @Override
    protected String countdownText(int seconds) {
        // Bare seconds with an "s" suffix, e.g. 42 gives "42s", which keeps the small button's
        // label short.
        return seconds + "s";
    }

    @Override
    protected String againText() {
        return "重新获取";
    }
}
