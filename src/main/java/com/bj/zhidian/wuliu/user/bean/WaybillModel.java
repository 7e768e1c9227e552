package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * One row of the waybill list. The int flags canCancel, canAnew, needPay, isDel and uploadType
 * show an action when 1. payStatus: 1 未支付, 2 已支付, 3 线下付, 4 部分付; paymentMode 4 is
 * staged payment; status is the state text (未支付, 待接单, 在途, ...).
 */
public class WaybillModel implements Serializable {
    public String orderNum;
    public String payment;
    public String finalPrice;
    public String sendCity;
    public String sendArea;
    public String sender;
    public String receiveCity;
    public String receiveArea;
    public String receiver;
    public String moduleType;
    public String carrierName;
    public String lastNode;
    public String lastNodeTime;
    public int canCancel;
    public int canAnew;
    public int needPay;
    /**
     * canModifyAddr is a boolean, while the other action flags are ints compared with 1.
     */
    public boolean canModifyAddr;
    public int isDel;
    public int uploadType;
    /**
     * payStatus and paymentMode read 0 when omitted, matching no listed value.
     */
    public int payStatus;
    public String status;
    public int paymentMode;
    public int type;
}
