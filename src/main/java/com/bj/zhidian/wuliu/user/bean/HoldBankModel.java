package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A bank whose cards can be bound.
 */
public class HoldBankModel implements Serializable {
    /**
     * Only the name is carried; it is null when the reply omits it.
     */
    public String bankName;
}
