/*
 * Holds a partner's summary counts of effective and pending shippers, each split into three
 * cumulative order-volume tiers, plus last month's turnover total as text. The counts are ints
 * with no range checks, and the class derives none of them from the others. Accessors pass values
 * through unchanged, except the turnover getter, which turns null or empty into an empty string.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PartnerHomeModel implements Serializable {

    /**
     * The tier counts below are stored independently of this total. Nothing here checks that a
     * tier stays at or below it, or that a higher-threshold tier stays at or below a lower one.
     */
    public int effectiveShipperCount;//合作伙伴有效货主数
    public int orderOneThousandCount;//累议下单大于1000的货主
    public int orderThirtyThousandCount;//累议下单大于3万的货主
    public int orderFiftyThousandCount;//累议下单大于5万的货主
    /**
     * Pending-shipper counterpart of effectiveShipperCount. The next three fields split it into
     * the same thresholds.
     */
    public int testShipperCount;//合作伙伴待定货主数
    public int orderOneThousandTestShipperCount;//累议下单大于1000的待定货主
    public int orderThirtyThousandTestShipperCount;//累议下单大于3万的待定货主
    public int orderFiftyThousandTestShipperCount;//累议下单大于5万的待定货主
    /**
     * Kept as text, so an unset value is null rather than zero.
     */
    public String lastMonthFlowingTotalMoney;//上月流水汇总

    public PartnerHomeModel() {
    }

    /**
     * Eight int parameters in a row precede the String, so a swapped pair of counts compiles
     * without complaint. Follow the field order exactly.
     */
    public PartnerHomeModel(int effectiveShipperCount, int orderOneThousandCount, int orderThirtyThousandCount, int orderFiftyThousandCount, int testShipperCount, int orderOneThousandTestShipperCount, int orderThirtyThousandTestShipperCount, int orderFiftyThousandTestShipperCount, String lastMonthFlowingTotalMoney) {
        this.effectiveShipperCount = effectiveShipperCount;
        this.orderOneThousandCount = orderOneThousandCount;
        this.orderThirtyThousandCount = orderThirtyThousandCount;
        this.orderFiftyThousandCount = orderFiftyThousandCount;
        this.testShipperCount = testShipperCount;
        this.orderOneThousandTestShipperCount = orderOneThousandTestShipperCount;
        this.orderThirtyThousandTestShipperCount = orderThirtyThousandTestShipperCount;
        this.orderFiftyThousandTestShipperCount = orderFiftyThousandTestShipperCount;
        this.lastMonthFlowingTotalMoney = lastMonthFlowingTotalMoney;
    }

    public int getEffectiveShipperCount() {
        return effectiveShipperCount;
    }

    public void setEffectiveShipperCount(int effectiveShipperCount) {
        this.effectiveShipperCount = effectiveShipperCount;
    }

    public int getOrderOneThousandCount() {
        return orderOneThousandCount;
    }

    public void setOrderOneThousandCount(int orderOneThousandCount) {
        this.orderOneThousandCount = orderOneThousandCount;
    }

    public int getOrderThirtyThousandCount() {
        return orderThirtyThousandCount;
    }

    public void setOrderThirtyThousandCount(int orderThirtyThousandCount) {
        this.orderThirtyThousandCount = orderThirtyThousandCount;
    }

    public int getOrderFiftyThousandCount() {
        return orderFiftyThousandCount;
    }

    public void setOrderFiftyThousandCount(int orderFiftyThousandCount) {
        this.orderFiftyThousandCount = orderFiftyThousandCount;
    }

    public int getTestShipperCount() {
        return testShipperCount;
    }

    public void setTestShipperCount(int testShipperCount) {
        this.testShipperCount = testShipperCount;
    }

    public int getOrderOneThousandTestShipperCount() {
        return orderOneThousandTestShipperCount;
    }

    public void setOrderOneThousandTestShipperCount(int orderOneThousandTestShipperCount) {
        this.orderOneThousandTestShipperCount = orderOneThousandTestShipperCount;
    }

    public int getOrderThirtyThousandTestShipperCount() {
        return orderThirtyThousandTestShipperCount;
    }

    public void setOrderThirtyThousandTestShipperCount(int orderThirtyThousandTestShipperCount) {
        this.orderThirtyThousandTestShipperCount = orderThirtyThousandTestShipperCount;
    }

    public int getOrderFiftyThousandTestShipperCount() {
        return orderFiftyThousandTestShipperCount;
    }

    public void setOrderFiftyThousandTestShipperCount(int orderFiftyThousandTestShipperCount) {
        this.orderFiftyThousandTestShipperCount = orderFiftyThousandTestShipperCount;
    }

    public String getLastMonthFlowingTotalMoney() {
        // TextUtils.isEmpty covers both null and zero length, so either reads back as "", while a
        // stored "0" is returned as "0". Code reading the public field directly still sees null.
        if (TextUtils.isEmpty(lastMonthFlowingTotalMoney)) {
            return "";
        }
        return lastMonthFlowingTotalMoney;
    }

    /**
     * Unlike the getter, this stores null as given, so the field itself can be null. Only reads
     * through the getter are normalized.
     */
    public void setLastMonthFlowingTotalMoney(String lastMonthFlowingTotalMoney) {
        this.lastMonthFlowingTotalMoney = lastMonthFlowingTotalMoney;
    }
}
