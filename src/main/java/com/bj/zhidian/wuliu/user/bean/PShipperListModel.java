/*
 * Carries one shipper entry (name, phone, review status code and a result message) as public
 * fields, with getters and setters that store and return values unchanged. It is Serializable
 * without a declared serialVersionUID, so changing its fields changes the derived one.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class PShipperListModel implements Serializable {

    public String name;
    public String userPhone;
    public int shipperStatus;//0审核中 1失败 2成功
    /**
     * Nothing here ties this text to shipperStatus, so it may be null whatever the status code is.
     */
    public String resultMessage;

    public PShipperListModel() {
    }

    public PShipperListModel(String name, String userPhone, int shipperStatus, String resultMessage) {
        this.name = name;
        this.userPhone = userPhone;
        this.shipperStatus = shipperStatus;
        this.resultMessage = resultMessage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getShipperStatus() {
        return shipperStatus;
    }

    public void setShipperStatus(int shipperStatus) {
        this.shipperStatus = shipperStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
