/*
 * Three states: open to the left, open to the right, or closed.
 */
package com.bj.zhidian.wuliu.user.tools.ui;

public enum State {
    LEFTOPEN,RIGHTOPEN,CLOSE
}
