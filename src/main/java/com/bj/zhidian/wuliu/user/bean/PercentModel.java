/*
 * Holds one installment of a staged payment: its index, payment mode, percentage, amount and
 * planned pay time, plus a pay status. Instances are Serializable, so they can be written and read
 * back with Java serialization. The class has three constructors that each set a different subset
 * of the fields. Only the planned pay time is normalised, so its getter never hands back null.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PercentModel implements Serializable{

    public int paragraph;
    /**
     * Only the no-arg constructor leaves this at 2; every other constructor overwrites it with its
     * argument.
     */
    public int paymentMode = 2;
    public int percentage;
    public String amount;
    public String planPayTime;

    /**
     * Stays 0 unless the six-argument constructor or setPayStatus assigns it.
     */
    public int payStatus;

    public PercentModel() {
    }

    public PercentModel(int paragraph, int paymentMode, int percentage, String amount, String planPayTime) {
        this.paragraph = paragraph;
        this.paymentMode = paymentMode;
        this.percentage = percentage;
        this.amount = amount;
        this.planPayTime = planPayTime;
    }

    public PercentModel(int paragraph, int paymentMode, int percentage, String amount, String planPayTime, int payStatus) {
        this.paragraph = paragraph;
        this.paymentMode = paymentMode;
        this.percentage = percentage;
        this.amount = amount;
        this.planPayTime = planPayTime;
        this.payStatus = payStatus;
    }

    /**
     * This constructor leaves paragraph and payStatus at their default of 0.
     */
    public PercentModel(int paymentMode, int percentage, String amount, String planPayTime) {
        this.paymentMode = paymentMode;
        this.percentage = percentage;
        this.amount = amount;
        this.planPayTime = planPayTime;
    }

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Constructors and direct field writes store the raw value, which may be null. This getter
     * turns null or "" into "", so callers always get a non-null string.
     */
    public String getPlanPayTime() {
        if(TextUtils.isEmpty(planPayTime)){
            return "";
        }
        return planPayTime;
    }

    /**
     * Stores "" in place of null. After this call the public field itself is non-null, not only
     * the getter's result.
     */
    public void setPlanPayTime(String planPayTime) {
        if(TextUtils.isEmpty(planPayTime)){
            this.planPayTime = "";
        }else {
            this.planPayTime = planPayTime;
        }
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
