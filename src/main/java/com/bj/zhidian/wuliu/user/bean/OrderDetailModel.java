package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Waybill detail: state, parties, route, price, assignment and value-added services of one order.
 * status is the order state text, reStatus the receiver node's state.
 */
public class OrderDetailModel implements Serializable {
    public String globalOrderNum;
    public String status;
    public String reStatus;
    /**
     * sendOrderTime is kept as the text sent; it is not parsed here.
     */
    public String sendOrderTime;
    public String moduleType;
    public String vehicleType;
    /**
     * payment, finalPrice and orderAmount stay text, so no amount is rounded through floating
     * point here.
     */
    public String payment;
    public String remarks;
    public String finalPrice;
    public String carrierName;
    public String carrierPhone;
    public String sender;
    public String senderPhone;
    public String sendProvince;
    public String sendCity;
    public String sendArea;
    public String sendTownship;
    public String sendDigest;
    public String sendAdd;
    public String receiver;
    public String receiverPhone;
    public String receiveProvince;
    public String receiveCity;
    public String receiveArea;
    public String receiveTownship;
    public String receiveDigest;
    public String receiveAdd;
    /**
     * halfwayNodeInfo is null, not empty, when the reply omits it; check before iterating.
     */
    public List<HalfWayNodeModel> halfwayNodeInfo;
    /** true when a red packet may still be given to the driver. */
    public boolean sendReward;
    /** Receipt photo path, relative to BaseService.IMG_URL; empty when none. */
    public String photoPath;
    /**
     * consignmentInfo is null when the reply omits a consignment company.
     */
    public TuoyunModel consignmentInfo;
    public String assignName;
    /** 1 driver, 2 vehicle, 3 company. */
    public int assignType;
    /** Pick-up / delivery service: 1 included, 2 chosen, 3 not chosen. */
    public int takeOfferType;
    /**
     * Int fields read 0 when the reply omits them, which matches none of the listed codes.
     */
    public int giveOfferType;
    /** 1 freight paid on delivery, 2 not. */
    public int payOnDelivery;
    /** 1 goods payment collected on delivery, 2 not. */
    public int collectionOnDelivery;
    public String orderAmount;

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public String getStatus() {
        return status;
    }

    public String getReStatus() {
        return reStatus;
    }

    public String getSendOrderTime() {
        return sendOrderTime;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierPhone() {
        return carrierPhone;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    /**
     * Returns "" for a missing township, so the joined address never shows "null".
     */
    public String getSendTownship() {
        // Other address parts have no such guard and may return null.
        return TextUtils.isEmpty(sendTownship) ? "" : sendTownship;
    }

    public String getSendDigest() {
        return sendDigest;
    }

    public String getSendAdd() {
        return sendAdd;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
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
        return TextUtils.isEmpty(receiveTownship) ? "" : receiveTownship;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }
}
