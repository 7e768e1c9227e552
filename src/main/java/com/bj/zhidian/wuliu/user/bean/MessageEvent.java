package com.bj.zhidian.wuliu.user.bean;

/**
 * EventBus event posted by the WeChat callback activity with the OAuth code of a WeChat login.
 */
public class MessageEvent {

    private String code;

    /**
     * The code is fixed at construction; there is no setter.
     */
    public MessageEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
