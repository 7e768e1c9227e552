/*
 * Serializable ad entry that holds an image URL and a link URL in public fields with plain
 * accessors.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * <p>Description: 广告页信息</p>
 */

public class ADInfo implements Serializable {
    /**
     * Leaves both URLs null.
     */
    public ADInfo(){}

    /**
     * Stores both values as given, with no check.
     */
    public ADInfo(String advertisementImgUrl, String advertisementLinkUrl) {
        this.advertisementImgUrl = advertisementImgUrl;
        this.advertisementLinkUrl = advertisementLinkUrl;
    }

    /*广告图片链接*/
    public String advertisementImgUrl;
    /*广告外链地址*/
    public String advertisementLinkUrl;

    public String getAdvertisementImgUrl() {
        return advertisementImgUrl;
    }

    public void setAdvertisementImgUrl(String advertisementImgUrl) {
        this.advertisementImgUrl = advertisementImgUrl;
    }

    public String getAdvertisementLinkUrl() {
        return advertisementLinkUrl;
    }

    public void setAdvertisementLinkUrl(String advertisementLinkUrl) {
        this.advertisementLinkUrl = advertisementLinkUrl;
    }
}
