package com.bj.zhidian.wuliu.user.listener;

/**
 * Callback of a dialog whose confirm hands back the chosen values; what each position holds is
 * agreed between the dialog and its caller.
 */
public interface IConfirmView {
    /**
     * The values arrive in the order the dialog passes them, and the caller casts each.
     */
    void confirm(Object... obj);
}
