package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A person in an agent's or partner's lists (shipper, driver, partner or carrier). status: 1 审核中,
 * 2 审核通过, 3 审核未通过, 4 待授权.
 */
public class DriverModel implements Serializable {
    public String name;
    public String phone;
    public String vehicleName;
    public String typeName;
    /**
     * status stays 0 when the reply omits it, which matches none of the four listed states.
     */
    public int status;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getTypeName() {
        return typeName;
    }
}
