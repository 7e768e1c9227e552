package com.bj.zhidian.wuliu.user.tools.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bj.zhidian.wuliu.user.R;

/**
 * EditText with a clear icon on the right, shown while the field has focus and text; tapping the
 * icon empties the field. The field also carries its own input filter, which drops emoji; callers
 * that set filters keep it by passing {@link #getFilter()} along.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    /**
     * Works per UTF-16 char. SURROGATE matches both halves of any character above U+FFFF, so all
     * of those are dropped, emoji among them. OTHER_SYMBOL also drops symbols inside the basic
     * plane, such as ©.
     */
    private final InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // Null tells the framework to keep the source as typed, spans included. The kept text
            // is returned only when something was dropped; e.g. pasting "a😀b" inserts "ab".
            return dropped ? kept.toString() : null;
        }
    };

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A right drawable given in the layout wins over the default icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_clear);
        }
        // Intrinsic size is -1 for drawables without one (e.g. a plain colour). The text size is
        // then used for both sides, e.g. 42 px text gives a 42×42 icon.
        int w = clearDrawable.getIntrinsicWidth() > 0 ? clearDrawable.getIntrinsicWidth() : (int) getTextSize();
        int h = clearDrawable.getIntrinsicHeight() > 0 ? clearDrawable.getIntrinsicHeight() : (int) getTextSize();
        clearDrawable.setBounds(0, 0, w, h);

        // Filters from the layout (e.g. maxLength) are kept; the emoji filter is added after them.
        InputFilter[] old = getFilters();
        // Appended last, so the emoji filter sees the text only after the layout's filters have
        // run.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        setFilters(filters);

        // Sets the starting state: the icon is hidden until the field has both focus and text.
        updateClearIcon();
    }

    /**
     * The field's own input filter (drops emoji).
     */
    public InputFilter getFilter() {
        return filter;
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Called by the superclass constructor before init().
            return;
        }
        boolean visible = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the icon is shown. The hit band is the icon's width left of the right
        // padding and is checked on x only. E.g. width 300, paddingRight 20, icon 40 accepts x
        // 240..280.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // The emptied text fires onTextChanged, which hides the icon again. Returning true
                // keeps this UP from reaching the superclass.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
