/*
 * Carries the same recipient, address and coordinate strings as HalfWayNodeInfo plus an order
 * number and a status string, through public fields and getter/setter pairs over the same storage.
 * Only the township is normalised: its setter stores "" for null or empty input and its getter
 * returns "" for a null or empty field, while every other accessor passes values through
 * unchanged. Instances are Serializable, and because all twelve fields are Strings the whole
 * object can be serialized with no nested-type requirement.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HalfWayNodeModel implements Serializable {

    /**
     * The order number and status are free strings with no format check, so any value the caller
     * supplies, including null, is kept and returned unchanged.
     */
    public String globalOrderNum;
    public String status;
    public String receiver;
    public String receiverPhone;
    public String receiveProvince;
    public String receiveCity;
    public String receiveArea;
    public String receiveTownship;
    public String receiveAdd;
    public String receiveDigest;
    public String receiveLongitude;
    public String receiveLatitude;

    public HalfWayNodeModel() {
    }

    /**
     * Arguments are taken in field order with the order number and status first; the township
     * argument is stored raw here, so the empty-string rule applies only through
     * setReceiveTownship and getReceiveTownship.
     */
    public HalfWayNodeModel(String globalOrderNum, String status, String receiver, String receiverPhone, String receiveProvince, String receiveCity, String receiveArea, String receiveTownship, String receiveAdd, String receiveDigest, String receiveLongitude, String receiveLatitude) {
        this.globalOrderNum = globalOrderNum;
        this.status = status;
        this.receiver = receiver;
        this.receiverPhone = receiverPhone;
        this.receiveProvince = receiveProvince;
        this.receiveCity = receiveCity;
        this.receiveArea = receiveArea;
        this.receiveTownship = receiveTownship;
        this.receiveAdd = receiveAdd;
        this.receiveDigest = receiveDigest;
        this.receiveLongitude = receiveLongitude;
        this.receiveLatitude = receiveLatitude;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    /**
     * Direct reads of the public receiveTownship field can still see null, since the constructor
     * and direct assignment skip the setter; only this getter guarantees a non-null result.
     */
    public String getReceiveTownship() {
        if (TextUtils.isEmpty(receiveTownship)) {
            return "";
        }
        return receiveTownship;
    }

    /**
     * Null and "" are both collapsed to "", so after setReceiveTownship(null) the field equals one
     * that was explicitly cleared.
     */
    public void setReceiveTownship(String receiveTownship) {
        if (TextUtils.isEmpty(receiveTownship)) {
            this.receiveTownship = "";
        } else {
            this.receiveTownship = receiveTownship;
        }
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getReceiveLongitude() {
        return receiveLongitude;
    }

    public void setReceiveLongitude(String receiveLongitude) {
        this.receiveLongitude = receiveLongitude;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public void setReceiveLatitude(String receiveLatitude) {
        this.receiveLatitude = receiveLatitude;
    }
}
