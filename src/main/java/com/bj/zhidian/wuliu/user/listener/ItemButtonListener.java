package com.bj.zhidian.wuliu.user.listener;

import android.view.View;

/**
 * Click on a button inside a list row; the view tells which button, the position which row.
 */
public interface ItemButtonListener {
    /**
     * Both buttons of one row share a position; tell them apart by the view.
     */
    void onBtnClick(View v, int position);
}
