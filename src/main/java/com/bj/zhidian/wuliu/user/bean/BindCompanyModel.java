package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A carriage company as offered for binding; status 1 means already bound to this partner.
 */
public class BindCompanyModel implements Serializable {
    public String companyId;
    public String companyName;
    public String companyContent;
    public String userName;
    public String userPhone;
    /**
     * status stays 0 when the reply omits it, which reads as not bound.
     */
    public int status;
}
