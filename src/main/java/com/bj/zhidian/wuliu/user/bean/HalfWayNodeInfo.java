/*
 * Holds a recipient's name, phone, address parts and longitude/latitude as plain strings,
 * reachable both through public fields and through getter/setter pairs over the same storage.
 * Every setter stores its value as given except setReceiveTownship, and only the township getter
 * alters what it returns: both turn null or empty into an empty string. Implementing Serializable
 * lets an instance be written with Java object serialization, and since all ten fields are Strings
 * nothing nested can stop that.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HalfWayNodeInfo implements Serializable {

    public String receiver;
    public String receiverPhone;
    public String receiveProvince;
    public String receiveCity;
    public String receiveArea;
    public String receiveTownship;
    public String receiveAdd;
    public String receiveDigest;
    /**
     * Coordinates are kept as strings, so no range check or number parsing happens here; a caller
     * needing numbers must parse them and handle null or malformed text itself.
     */
    public String receiveLongitude;
    public String receiveLatitude;


    public HalfWayNodeInfo() {
    }

    /**
     * Each argument is assigned directly, bypassing setReceiveTownship, so a null or empty
     * township passed here is stored as is and only the getter normalises it on read.
     */
    public HalfWayNodeInfo(String receiver, String receiverPhone, String receiveProvince, String receiveCity, String receiveArea, String receiveTownship, String receiveAdd, String receiveDigest, String receiveLongitude, String receiveLatitude) {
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
     * Returns "" instead of null whenever the field is null or empty, so callers can join it into
     * an address line without a null check; for example a township set to null through the
     * constructor reads back as "".
     */
    public String getReceiveTownship() {
        if (TextUtils.isEmpty(receiveTownship)) {
            return "";
        }
        return receiveTownship;
    }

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
