/*
 * Pauses the banner's automatic paging while a finger is down and resumes it when the gesture
 * ends, is cancelled or falls outside the view.
 */
package com.bj.zhidian.wuliu.user.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ms.banner.Banner;

public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
        }
        // The event is always forwarded, so the banner's own swipe handling still runs.
        return super.dispatchTouchEvent(ev);
    }

}
