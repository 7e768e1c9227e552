/*
 * Holds one consignment company: id, name, contact person, number, address and remark. The
 * six-argument constructor assigns them in that order, while the empty one leaves all fields null.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * A consignment company (托运方) of the shipper's book.
 */
public class TuoyunModel implements Serializable {
    public String id;
    public String companyName;
    public String contacts;
    public String contactNumber;
    public String address;
    public String remark;

    public TuoyunModel() {
    }

    public TuoyunModel(String id, String companyName, String contacts, String contactNumber, String address, String remark) {
        this.id = id;
        this.companyName = companyName;
        this.contacts = contacts;
        this.contactNumber = contactNumber;
        this.address = address;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }
}
