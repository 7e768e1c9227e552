package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Whether the "verify by id card" way of changing the phone may be offered.
 */
public class SafeIsShowIdentityBean implements Serializable {
    /**
     * Gson fills isShow by field name; it reads false when omitted.
     */
    public boolean isShow;
}
