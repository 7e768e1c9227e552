package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of looking up a carrier for an order: type 1 driver(s) in driverList, 2 a truck, 3 a
 * company.
 */
public class QueryCarriageModel implements Serializable {
    public int type;
    /**
     * driverList belongs to type 1; for other types it may stay null.
     */
    public List<AssignCarrierModel> driverList;
    public String truckId;
    public String truckNo;
    public String truckType;
    public String companyId;
    public String companyName;
    public String companyType;
}
