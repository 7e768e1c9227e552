package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Reply wrapper of every server call: status 1 is success, 998/999 mean log in again, 401 opens
 * the audit status screen, any other value is a failure described by message. List replies also
 * carry the paging totals.
 */
public class UserResponse<T> implements Serializable {

    /**
     * status reads 0 if the reply omits it, which falls under failure.
     */
    public int status;
    public String message;
    public T result;
    /**
     * Paging totals stay 0 on replies that are not lists.
     */
    public int totalPage;
    public int totalRow;
    /** Header sum of the P-shipper ledger list; null on other replies. */
    public String totalSum;

    public T getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
