/*
 * Carries the same installment fields as PercentModel, minus percentage. Every getter and setter
 * here passes values through unchanged.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class PercentModel2 implements Serializable{

    public int paragraph;
    /**
     * The five-argument constructor overwrites this, so the default of 2 only survives the no-arg
     * constructor.
     */
    public int paymentMode = 2;
    public String amount;
    public String planPayTime;
    public int payStatus;

    public PercentModel2() {
    }

    public PercentModel2(int paragraph, int paymentMode, String amount, String planPayTime, int payStatus) {
        this.paragraph = paragraph;
        this.paymentMode = paymentMode;
        this.amount = amount;
        this.planPayTime = planPayTime;
        this.payStatus = payStatus;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Unlike PercentModel, there is no empty-string normalisation here, so this returns null when
     * the field was never set.
     */
    public String getPlanPayTime() {
        return planPayTime;
    }

    public void setPlanPayTime(String planPayTime) {
        this.planPayTime = planPayTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
