/*
 * Serializable holder of credit quota figures, a monthly rate and date ranges, all stored as
 * strings. The constructors and setters store values exactly as given. Every getter except
 * getPresRecrAvailable returns "" in place of null or empty, so display code gets no nulls from
 * those.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AmountModel implements Serializable{
    /**
     * preservation : 保养额度
     * recruit : 招商额度
     * presRecrAvailable : 保养额度+招商额度-已授信额度-预授信额度
     * dailyAmount : 日常经营额度
     * dailyAvailable : 日常经营额度-已授信额度-预授信额度
     * dailyMonth : 日常经营月利率
     * dailyDateStart : 日常经营额度期限起
     * withdrawDateStart : 期限起始日期
     * withdrawDateEnd : 期限结束日期
     */



         public AmountModel() {
    }

    /**
     * Stores every argument as given, nulls included; the getters later normalize them.
     */
    public AmountModel(String amount, String total, String preservation, String recruit, String presRecrAvailable, String dailyAmount, String dailyAvailable, String dailyMonth, String dailyDateStart, String dailyDateEnd, String withdrawDateStart, String withdrawDateEnd) {
        this.amount = amount;
        this.total = total;
        this.preservation = preservation;
        this.recruit = recruit;
        this.presRecrAvailable = presRecrAvailable;
        this.dailyAmount = dailyAmount;
        this.dailyAvailable = dailyAvailable;
        this.dailyMonth = dailyMonth;
        this.dailyDateStart = dailyDateStart;
        this.dailyDateEnd = dailyDateEnd;
        this.withdrawDateStart = withdrawDateStart;
        this.withdrawDateEnd = withdrawDateEnd;
    }

    /**
     * Every field is public, so direct reads skip the empty-string normalization that the getters
     * apply.
     */
    public String amount;

    public String total;

    public String preservation;

    public String  recruit;

    /**
     * Unlike the other getters, this returns the stored value unchanged, so it can be null.
     */
    public String getPresRecrAvailable() {
        return presRecrAvailable;
    }

    public void setPresRecrAvailable(String presRecrAvailable) {
        this.presRecrAvailable = presRecrAvailable;
    }

    /**
     * Held exactly as received; nothing in this class derives it from the other quota fields.
     */
    public String presRecrAvailable;

    public String dailyAmount;

    public String dailyAvailable;

    public String dailyMonth;

    public String dailyDateStart;

    /**
     * End of the daily operating period; its getter also gives "" when the value is unset.
     */
    public String dailyDateEnd;

    public String withdrawDateStart;
    public String withdrawDateEnd;

    /**
     * Example: null returns "", "" returns "", and "5000" returns "5000".
     */
    public String getAmount() {
        if(TextUtils.isEmpty(amount)){
            return "";
        }
        return amount;
    }

    /**
     * Stores the value without normalizing it; the getter handles null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        if(TextUtils.isEmpty(total)){
            return "";
        }
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPreservation() {
        if(TextUtils.isEmpty(preservation)){
            return "";
        }
        return preservation;
    }

    public void setPreservation(String preservation) {
        this.preservation = preservation;
    }

    public String getRecruit() {
        if(TextUtils.isEmpty(recruit)){
            return "";
        }
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getDailyAmount() {
        if(TextUtils.isEmpty(dailyAmount)){
            return "";
        }
        return dailyAmount;
    }

    public void setDailyAmount(String dailyAmount) {
        this.dailyAmount = dailyAmount;
    }

    public String getDailyAvailable() {
        if(TextUtils.isEmpty(dailyAvailable)){
            return "";
        }
        return dailyAvailable;
    }

    public void setDailyAvailable(String dailyAvailable) {
        this.dailyAvailable = dailyAvailable;
    }

    /**
     * The monthly rate is kept as text; any parsing happens in the caller.
     */
    public String getDailyMonth() {
        if(TextUtils.isEmpty(dailyMonth)){
            return "";
        }
        return dailyMonth;
    }

    public void setDailyMonth(String dailyMonth) {
        this.dailyMonth = dailyMonth;
    }

    public String getDailyDateStart() {
        if(TextUtils.isEmpty(dailyDateStart)){
            return "";
        }
        return dailyDateStart;
    }

    public void setDailyDateStart(String dailyDateStart) {
        this.dailyDateStart = dailyDateStart;
    }

    public String getDailyDateEnd() {
        if(TextUtils.isEmpty(dailyDateEnd)){
            return "";
        }
        return dailyDateEnd;
    }

    public void setDailyDateEnd(String dailyDateEnd) {
        this.dailyDateEnd = dailyDateEnd;
    }

    public String getWithdrawDateStart() {
        if(TextUtils.isEmpty(withdrawDateStart)){
            return "";
        }
        return withdrawDateStart;
    }

    public void setWithdrawDateStart(String withdrawDateStart) {
        this.withdrawDateStart = withdrawDateStart;
    }

    /**
     * Like the start date, this returns "" when unset, never null.
     */
    public String getWithdrawDateEnd() {
        if(TextUtils.isEmpty(withdrawDateEnd)){
            return "";
        }
        return withdrawDateEnd;
    }

    public void setWithdrawDateEnd(String withdrawDateEnd) {
        this.withdrawDateEnd = withdrawDateEnd;
    }
}
