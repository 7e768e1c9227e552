package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Invitation link to share on WeChat, with its title and message.
 */
public class ShareModel implements Serializable {
    /**
     * Fields stay null when the reply omits them; no defaults are supplied.
     */
    public String url;
    public String title;
    public String msg;
}
