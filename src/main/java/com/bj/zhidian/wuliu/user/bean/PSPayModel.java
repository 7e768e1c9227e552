package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Payment record of a partner's shipper: the fee to pay for the P-shipper service and its payment
 * state (3 paid).
 */
public class PSPayModel implements Serializable {
    public String amount;
    /**
     * payStatus reads 0 when omitted, which never counts as paid.
     */
    public int payStatus;
}
