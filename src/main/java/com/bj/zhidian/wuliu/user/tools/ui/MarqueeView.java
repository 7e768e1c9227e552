package com.bj.zhidian.wuliu.user.tools.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * One-line text that scrolls sideways without end when it is wider than the view (e.g. a long
 * payment mode with remarks).
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A marquee only runs on a single line.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll without limit.
        setMarqueeRepeatLimit(-1);
        // Lets the line grow wider than the view, so there is text to scroll.
        setHorizontallyScrolling(true);
    }

    /**
     * Shows the text and starts scrolling it.
     */
    public void setContent(String content) {
        // The marquee restarts with the new text.
        setText(content);
        // A marquee runs only on a selected (or focused) view.
        setSelected(true);
    }
}
