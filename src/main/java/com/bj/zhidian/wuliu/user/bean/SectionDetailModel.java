/*
 * Gathers an order's staged-payment details: the order number, several money values, payment
 * counters, and the installments as a list of PercentModel. Every money value is a String, so any
 * arithmetic must parse it first. The fields are public and also have matching getters and
 * setters. issuingNo is the only field that is reached solely through the field itself.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class SectionDetailModel implements Serializable {

    public String globalOrderNum;
    public String finalPrice;
    /**
     * Nothing in this class keeps paymentCount or currentPay consistent with the size or contents
     * of paragraphList, so callers must keep them in step.
     */
    public int paymentCount;
    public int currentPay;
    public String amount;
    public String platformUsePrice;    //平台使用费
    public String procedPrice;        //手续费
    public String finalPriceTax;
    public int paymented;
    public int shipperType;
    /**
     * Held by reference, so changes a caller makes to the list show up in this model. It stays
     * null until it is assigned.
     */
    public List<PercentModel> paragraphList;
    /**
     * The constructor skips this field and it has no getter or setter, so it stays 0 unless it is
     * written directly.
     */
    public int issuingNo;

    public SectionDetailModel() {
    }

    /**
     * Takes eleven arguments in field order, with issuingNo left out. Many neighbouring parameters
     * share the type String or int, so two swapped arguments still compile.
     */
    public SectionDetailModel(String globalOrderNum, String finalPrice, int paymentCount,
                              int currentPay, String amount, String platformUsePrice, String procedPrice,
                              String finalPriceTax, int paymented, int shipperType, List<PercentModel> paragraphList) {
        this.globalOrderNum = globalOrderNum;
        this.finalPrice = finalPrice;
        this.paymentCount = paymentCount;
        this.currentPay = currentPay;
        this.amount = amount;
        this.platformUsePrice = platformUsePrice;
        this.procedPrice = procedPrice;
        this.finalPriceTax = finalPriceTax;
        this.paymented = paymented;
        this.shipperType = shipperType;
        this.paragraphList = paragraphList;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public int getCurrentPay() {
        return currentPay;
    }

    public void setCurrentPay(int currentPay) {
        this.currentPay = currentPay;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPlatformUsePrice() {
        return platformUsePrice;
    }

    public void setPlatformUsePrice(String platformUsePrice) {
        this.platformUsePrice = platformUsePrice;
    }

    public String getProcedPrice() {
        return procedPrice;
    }

    public void setProcedPrice(String procedPrice) {
        this.procedPrice = procedPrice;
    }

    public String getFinalPriceTax() {
        return finalPriceTax;
    }

    public void setFinalPriceTax(String finalPriceTax) {
        this.finalPriceTax = finalPriceTax;
    }

    public int getPaymented() {
        return paymented;
    }

    public void setPaymented(int paymented) {
        this.paymented = paymented;
    }

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    /**
     * Returns the stored reference as-is, possibly null. ProvinceBean.getCityList substitutes an
     * empty list, but this getter does not.
     */
    public List<PercentModel> getParagraphList() {
        return paragraphList;
    }

    public void setParagraphList(List<PercentModel> paragraphList) {
        this.paragraphList = paragraphList;
    }

}
