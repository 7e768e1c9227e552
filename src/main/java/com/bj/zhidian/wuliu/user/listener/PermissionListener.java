package com.bj.zhidian.wuliu.user.listener;

import java.util.List;

/**
 * Outcome of a run-time permission request.
 */
public interface PermissionListener {
    /** Every requested permission is held. */
    void onGranted();

    /** Some were refused; the list names them. */
    void onDenied(List<String> deniedList);
}
