/*
 * Holds the payment figures for one numbered segment of an order, keyed by the global order
 * number: a frozen amount, a platform fee, business tax, an added price, value-added tax and the
 * amount to pay. Every money value is a String and the class computes nothing. Any relation
 * between paragraphAmount and the other parts is up to whoever fills the object. Accessors store
 * and return fields unchanged.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class ParagraphPayModel implements Serializable {

    public String globalOrderNum;
    public int paragraph;//分段
    public String amount;//冻结金额
    public String platformUsePrice;//平台使用费
    public String procedPrice;//营业税
    public String finalPrice;//辅助加钱
    public String finalPriceTax;//增值税
    public String paragraphAmount;//支付金额

    /**
     * Six consecutive String parameters follow paragraph, so swapping two amounts compiles but
     * silently puts each value in the wrong field. Follow the field order exactly.
     */
    public ParagraphPayModel(String globalOrderNum, int paragraph, String amount, String platformUsePrice, String procedPrice, String finalPrice, String finalPriceTax, String paragraphAmount) {
        this.globalOrderNum = globalOrderNum;
        this.paragraph = paragraph;
        this.amount = amount;
        this.platformUsePrice = platformUsePrice;
        this.procedPrice = procedPrice;
        this.finalPrice = finalPrice;
        this.finalPriceTax = finalPriceTax;
        this.paragraphAmount = paragraphAmount;
    }

    /**
     * Leaves every String null and paragraph at 0, so a segment number of 0 reads the same as one
     * never set.
     */
    public ParagraphPayModel() {
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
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

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getFinalPriceTax() {
        return finalPriceTax;
    }

    public void setFinalPriceTax(String finalPriceTax) {
        this.finalPriceTax = finalPriceTax;
    }

    public String getParagraphAmount() {
        return paragraphAmount;
    }

    public void setParagraphAmount(String paragraphAmount) {
        this.paragraphAmount = paragraphAmount;
    }
}
