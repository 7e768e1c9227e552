package com.bj.zhidian.wuliu.user.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Countdown on the small "get code" button beside a fixed phone number. The screen disables the
 * button and sends message 0; the button then reads "60s", "59s", ... one step a second, and
 * after 60 seconds reads "重新获取" and is enabled again.
 */
public class VCodeHandler2 extends Handler {

    private static final int MSG_START = 0;
    private static final int MSG_TICK = 1;
    private static final int SECONDS = 60;

    private final WeakReference<Button> buttonRef;
    private int secondsLeft;

    public VCodeHandler2(Button button) {
        super(Looper.getMainLooper());
        this.buttonRef = new WeakReference<>(button);
    }

    @Override
    public void handleMessage(Message msg) {
        Button button = buttonRef.get();
        if (button == null) {
            return;
        }
        if (msg.what == MSG_START) {
            removeMessages(MSG_TICK);
            secondsLeft = SECONDS;
        } else if (msg.what != MSG_TICK) {
            return;
        }
        if (secondsLeft > 0) {
            button.setEnabled(false);
            button.setText(secondsLeft + "s");
            secondsLeft--;
            sendEmptyMessageDelayed(MSG_TICK, 1000);
        } else {
            button.setText("重新获取");
            button.setEnabled(true);
        }
    }
}
