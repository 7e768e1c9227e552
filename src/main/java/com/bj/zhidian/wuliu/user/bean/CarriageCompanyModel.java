package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A carriage company bound to the partner; companyContent is its service label.
 */
public class CarriageCompanyModel implements Serializable {
    /**
     * companyId is kept as text, not a number, exactly as sent.
     */
    public String companyId;
    public String companyName;
    public String companyContent;
}
