package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * One express trace entry: where and when the parcel was handled.
 */
public class KDInfoModel implements Serializable {
    public String acceptAddress;
    /**
     * acceptTime is kept as the text the server sends, not parsed.
     */
    public String acceptTime;

    public String getAcceptAddress() {
        return acceptAddress;
    }

    public String getAcceptTime() {
        return acceptTime;
    }
}
