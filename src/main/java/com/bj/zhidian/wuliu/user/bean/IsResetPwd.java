/*
 * Wraps a single boolean flag in a Serializable object; the no-argument constructor leaves it
 * false, the Java default.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

//是否修改过密码

public class IsResetPwd implements Serializable {

    public boolean resetPwd;

    public IsResetPwd() {
    }

    public IsResetPwd(boolean resetPwd) {
        this.resetPwd = resetPwd;
    }

    public boolean isResetPwd() {
        return resetPwd;
    }

    public void setResetPwd(boolean resetPwd) {
        this.resetPwd = resetPwd;
    }

}
