package com.bj.zhidian.wuliu.user.listener;

import android.view.View;

/**
 * Click on a whole list row.
 */
public interface ItemClickListener {
    /**
     * The position is the clicked row's index in the adapter's data.
     */
    void onItemClick(View view, int position);
}
