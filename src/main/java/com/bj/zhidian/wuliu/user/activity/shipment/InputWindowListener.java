package com.bj.zhidian.wuliu.user.activity.shipment;

/**
 * 软键盘弹出和隐藏的回调
 */
public interface InputWindowListener {
    /**
     * 隐藏软键盘后
     */
    void hidden();

    /**
     * 软键盘弹起后
     */
    void show();
}
