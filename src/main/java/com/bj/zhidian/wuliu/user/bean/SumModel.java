/*
 * Holds four amounts as strings: sum, total, rewardAmount and goodsAmount. No code here computes
 * one from another or checks that they add up, so callers parse and compare them as needed.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class SumModel implements Serializable{

    public String sum;
    public String total;
    public String rewardAmount;
    public String goodsAmount;

    public SumModel() {
    }

    /**
     * Takes four Strings in the order sum, total, rewardAmount, goodsAmount. Because they all
     * share one type, swapped arguments compile without error.
     */
    public SumModel(String sum, String total, String rewardAmount, String goodsAmount) {
        this.sum = sum;
        this.total = total;
        this.rewardAmount = rewardAmount;
        this.goodsAmount = goodsAmount;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }
}
