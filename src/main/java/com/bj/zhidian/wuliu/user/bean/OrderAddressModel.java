/*
 * Carries one order node's receiving address, region parts, coordinates and contact. It is either
 * left empty by the no-argument constructor or filled whole by the twelve-argument one. Each
 * getter returns its field unchanged, except the township getter, which turns null or empty into
 * "". Being Serializable, it can travel as a Serializable extra between screens.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A destination node of an order (waypoint or final receiver) whose address may be changed.
 */
public class OrderAddressModel implements Serializable {
    public String globalOrderNum;
    public String moduleType;
    public String receiveProvince;
    public String receiveCity;
    public String receiveArea;
    public String receiveTownship;
    public String receiveDigest;
    public String receiveAdd;
    /**
     * Coordinates stay as text; nothing here checks that they are numeric or present.
     */
    public String receiveLongitude;
    public String receiveLatitude;
    public String receiver;
    public String receiverPhone;

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public OrderAddressModel() {
    }

    /**
     * Twelve String parameters in field order; swapping two of them still compiles, so keep call
     * sites in this order.
     */
    public OrderAddressModel(String globalOrderNum, String moduleType, String receiveProvince, String receiveCity,
                             String receiveArea, String receiveTownship, String receiveDigest, String receiveAdd,
                             String receiveLongitude, String receiveLatitude, String receiver, String receiverPhone) {
        this.globalOrderNum = globalOrderNum;
        this.moduleType = moduleType;
        this.receiveProvince = receiveProvince;
        this.receiveCity = receiveCity;
        this.receiveArea = receiveArea;
        this.receiveTownship = receiveTownship;
        this.receiveDigest = receiveDigest;
        this.receiveAdd = receiveAdd;
        this.receiveLongitude = receiveLongitude;
        this.receiveLatitude = receiveLatitude;
        this.receiver = receiver;
        this.receiverPhone = receiverPhone;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    /**
     * Returns "" for a missing township.
     */
    public String getReceiveTownship() {
        // TextUtils.isEmpty is true for both null and "". For example, "A" + "B" + "C" +
        // getReceiveTownship() gives "ABC" rather than "ABCnull" when no township is set.
        if (TextUtils.isEmpty(receiveTownship)) {
            return "";
        }
        return receiveTownship;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    /**
     * Returned raw and may be null; callers parsing it must handle that.
     */
    public String getReceiveLongitude() {
        return receiveLongitude;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }
}
