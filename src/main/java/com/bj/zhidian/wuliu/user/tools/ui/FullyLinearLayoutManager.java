package com.bj.zhidian.wuliu.user.tools.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that measures all its rows, so a RecyclerView inside a ScrollView
 * (with nested scrolling off) is as tall as its content and shows every row.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * LinearLayoutManager(Context) is vertical and not reversed.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure, an unbounded height (as a ScrollView gives) lays out every row and
        // takes their total height.
        return true;
    }
}
