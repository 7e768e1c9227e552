/*
 * Lets the user drag an image anywhere inside its parent while a plain tap still clicks. A down
 * event records the finger's raw screen position and the view's own position. A move farther than
 * the system touch slop starts a drag, and the view then follows the finger's offset, clamped to
 * the parent. A release without a drag performs a click.
 */
package com.bj.zhidian.wuliu.user.tools.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Floating icon the user can drag anywhere inside its parent; a tap that does not move still
 * clicks.
 */
public class DragFloatImageView extends AppCompatImageView {

    private final int touchSlop;
    /**
     * Raw screen coordinates stay steady while the view moves under the finger.
     */
    private float downRawX, downRawY;
    private float startX, startY;
    private boolean dragging;

    public DragFloatImageView(Context context) {
        this(context, null);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                // Returning true here lets the view receive the move and up events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // For example, with a slop of 8 a move of 6 right and 6 down gives about 8.5, so
                // the drag begins and the press highlight is dropped.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the view, kept inside its parent's bounds. */
    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // For example, with a parent 1080 wide and a view 120 wide, x 1000 becomes 960.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
