package com.bj.zhidian.wuliu.user.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Countdown on a "get code" button after an SMS code was sent. The screen disables the button
 * and sends message 0; the button then reads "60秒后重新获取", "59秒后重新获取", ... one step a
 * second, and after 60 seconds reads "重新获取验证码" and is enabled again.
 */
public class VCodeHandler extends Handler {

    private static final int MSG_START = 0;
    private static final int MSG_TICK = 1;
    private static final int SECONDS = 60;

    /**
     * A weak reference, so the delayed ticks don't hold the button and its screen for up to a
     * minute.
     */
    private final WeakReference<Button> buttonRef;
    private int secondsLeft;

    public VCodeHandler(Button button) {
        super(Looper.getMainLooper());
        this.buttonRef = new WeakReference<>(button);
    }

    @Override
    public void handleMessage(Message msg) {
        Button button = buttonRef.get();
        // Once the button is gone no further tick is scheduled, and the countdown stops.
        if (button == null) {
            return;
        }
        if (msg.what == MSG_START) {
            // Drops a pending tick so that a restart doesn't run two countdowns at once.
            removeMessages(MSG_TICK);
            secondsLeft = SECONDS;
        } else if (msg.what != MSG_TICK) {
            return;
        }
        // Shows 60 down to 1, one per tick. The tick after 1 re-enables the button, 60 seconds
        // after the start.
        if (secondsLeft > 0) {
            button.setEnabled(false);
            button.setText(countdownText(secondsLeft));
            secondsLeft--;
            sendEmptyMessageDelayed(MSG_TICK, 1000);
        } else {
            button.setText(againText());
            button.setEnabled(true);
        }
    }

    protected String countdownText(int seconds) {
        return seconds + "秒后重新获取";
    }

    protected String againText() {
        return "重新获取验证码";
    }
}
