package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * WeChat mini-program share data: fallback web page url, title, description, mini-program id
 * (userName), page path and the thumbnail image url (thumbData).
 */
public class ShareMiniProgramModel implements Serializable {
    /**
     * All fields are text as sent; none is checked for null here.
     */
    public String url;
    public String title;
    public String description;
    public String userName;
    public String path;
    public String thumbData;
}
