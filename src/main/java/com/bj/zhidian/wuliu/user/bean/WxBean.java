package com.bj.zhidian.wuliu.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat Pay request parameters signed by the server, copied into a PayReq.
 */
public class WxBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /** The JSON key is "package", a Java keyword. */
    @SerializedName("package")
    private String mPackage;
    private String noncestr;
    /**
     * timestamp is text, matching the string field PayReq expects.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    /**
     * The getter name keeps the m prefix of the field, so callers use getmPackage.
     */
    public String getmPackage() {
        return mPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
