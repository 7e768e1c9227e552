package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A driver found for an assignment query.
 */
public class AssignCarrierModel implements Serializable {
    /**
     * All three fields are strings as sent; none is checked for null here.
     */
    public String driverId;
    public String driverName;
    public String driverPhone;
}
