package com.bj.zhidian.wuliu.user.tools.wheel;

import android.content.Context;

/**
 * Supplies the rows of a {@link com.bj.zhidian.wuliu.user.tools.wheel.wheelView.WheelView} as
 * text, with the text size (sp) and colour the wheel draws them in.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * For subclasses that build row texts from resources.
     */
    protected Context context;
    /**
     * In sp. WheelView applies size and colour only on API 29 and up.
     */
    private int textSize = 18;
    /**
     * ARGB colour with alpha FF, fully opaque.
     */
    private int textColor = 0xFF333333;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text of row {@code index}. */
    public abstract CharSequence getItemText(int index);

    /** Number of rows. */
    public abstract int getItemsCount();
}
