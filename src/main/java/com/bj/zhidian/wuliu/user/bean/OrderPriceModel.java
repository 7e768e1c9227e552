/*
 * Carries an order's price breakdown: distance, weight, volume and node-count quantities each
 * paired with a price, plus totals, fees, rates, tax and five int fields. Amounts and rates are
 * strings, so nothing here does arithmetic or parsing, and a missing value is null rather than
 * zero. Public fields and getter/setter pairs reach the same storage, and valuationType is
 * reachable through two separate accessor pairs. The long constructor fills 26 fields but not
 * giveOfferType, takeOfferType, totalGivePrice or totalTakePrice.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * 订单费用
 */
public class OrderPriceModel implements Serializable {

    public String globalOrderNum;
    public String totalDist;
    public String totalDistPrice;
    /**
     * halfwayNodeCount is the only quantity kept as an int, so it defaults to 0 while the String
     * price beside it defaults to null; code combining them must handle both defaults.
     */
    public int halfwayNodeCount;
    public String halfwayNodeCountPrice;
    public String totalWeight;
    public String totalWeightPrice;
    public String totalVolume;
    public String totalVolumePrice;
    /**
     * increment, servicePrice and finalPrice are independent strings; finalPrice is never
     * recomputed when a component price changes through its setter.
     */
    public String increment;
    public String servicePrice;
    public String finalPrice;
    public String platformPrice;
    public String rewardPrice;
    public String procedPrice;
    public String platformUsePrice;
    /**
     * Rate strings are held exactly as supplied; this class neither parses them nor applies them
     * to any amount, so for example platformUsePrice and finalPriceTax are not derived from their
     * rates here.
     */
    public String platformUsePriceRate;
    public String finalPriceTaxRate;
    public String finalPriceTax;
    public String procedPriceRate;
    public int shipperType;    //发布类型
    public String moduleType;
    public String valuationType;
    public String shipperPrice;    //货主应付运费
    public String grossFreight;    //运费总额
    public int paymentMode;    //支付方式
    public int giveOfferType;//发单出价策略
    public int takeOfferType;//接单出价策略


    /**
     * totalGivePrice and totalTakePrice, like giveOfferType and takeOfferType above, have no
     * getters, setters or constructor parameters, so they are read and written only through the
     * public fields and stay null or 0 until assigned.
     */
    public String totalGivePrice;

    public String totalTakePrice;

    public OrderPriceModel() {
    }

    /**
     * The parameter order differs from field order: shipperPrice, grossFreight and paymentMode
     * come right after finalPrice, and shipperType, moduleType and valuationType come last.
     * Callers must follow this parameter list, because swapping two adjacent String arguments
     * still compiles but stores amounts in the wrong fields.
     */
    public OrderPriceModel(String globalOrderNum, String totalDist, String totalDistPrice, int halfwayNodeCount, String halfwayNodeCountPrice, String totalWeight, String totalWeightPrice, String totalVolume, String totalVolumePrice, String increment, String servicePrice, String finalPrice,String shipperPrice,String grossFreight, int paymentMode, String platformPrice, String rewardPrice, String procedPrice, String platformUsePrice, String platformUsePriceRate, String finalPriceTaxRate, String finalPriceTax, String procedPriceRate, int shipperType, String moduleType, String valuationType) {
        this.globalOrderNum = globalOrderNum;
        this.totalDist = totalDist;
        this.totalDistPrice = totalDistPrice;
        this.halfwayNodeCount = halfwayNodeCount;
        this.halfwayNodeCountPrice = halfwayNodeCountPrice;
        this.totalWeight = totalWeight;
        this.totalWeightPrice = totalWeightPrice;
        this.totalVolume = totalVolume;
        this.totalVolumePrice = totalVolumePrice;
        this.increment = increment;
        this.servicePrice = servicePrice;
        this.finalPrice = finalPrice;
        this.shipperPrice=shipperPrice;
        this.grossFreight=grossFreight;
        this.paymentMode=paymentMode;
        this.platformPrice = platformPrice;
        this.rewardPrice = rewardPrice;
        this.procedPrice = procedPrice;
        this.platformUsePrice = platformUsePrice;
        this.platformUsePriceRate = platformUsePriceRate;
        this.finalPriceTaxRate = finalPriceTaxRate;
        this.finalPriceTax = finalPriceTax;
        this.procedPriceRate = procedPriceRate;
        this.shipperType = shipperType;
        this.moduleType = moduleType;
        this.valuationType = valuationType;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getTotalDist() {
        return totalDist;
    }

    public void setTotalDist(String totalDist) {
        this.totalDist = totalDist;
    }

    public String getTotalDistPrice() {
        return totalDistPrice;
    }

    public void setTotalDistPrice(String totalDistPrice) {
        this.totalDistPrice = totalDistPrice;
    }

    /**
     * The int is returned directly, so an unset count reads as 0 and cannot be told apart from a
     * count explicitly set to 0.
     */
    public int getHalfwayNodeCount() {
        return halfwayNodeCount;
    }

    public void setHalfwayNodeCount(int halfwayNodeCount) {
        this.halfwayNodeCount = halfwayNodeCount;
    }

    public String getHalfwayNodeCountPrice() {
        return halfwayNodeCountPrice;
    }

    public void setHalfwayNodeCountPrice(String halfwayNodeCountPrice) {
        this.halfwayNodeCountPrice = halfwayNodeCountPrice;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTotalWeightPrice() {
        return totalWeightPrice;
    }

    public void setTotalWeightPrice(String totalWeightPrice) {
        this.totalWeightPrice = totalWeightPrice;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getTotalVolumePrice() {
        return totalVolumePrice;
    }

    public void setTotalVolumePrice(String totalVolumePrice) {
        this.totalVolumePrice = totalVolumePrice;
    }

    public String getIncrement() {
        return increment;
    }

    public void setIncrement(String increment) {
        this.increment = increment;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getProcedPrice() {
        return procedPrice;
    }

    public void setProcedPrice(String procedPrice) {
        this.procedPrice = procedPrice;
    }

    public String getPlatformUsePrice() {
        return platformUsePrice;
    }

    public void setPlatformUsePrice(String platformUsePrice) {
        this.platformUsePrice = platformUsePrice;
    }

    public String getPlatformUsePriceRate() {
        return platformUsePriceRate;
    }

    public void setPlatformUsePriceRate(String platformUsePriceRate) {
        this.platformUsePriceRate = platformUsePriceRate;
    }

    public String getFinalPriceTaxRate() {
        return finalPriceTaxRate;
    }

    public void setFinalPriceTaxRate(String finalPriceTaxRate) {
        this.finalPriceTaxRate = finalPriceTaxRate;
    }

    public String getFinalPriceTax() {
        return finalPriceTax;
    }

    public void setFinalPriceTax(String finalPriceTax) {
        this.finalPriceTax = finalPriceTax;
    }

    public String getProcedPriceRate() {
        return procedPriceRate;
    }

    public void setProcedPriceRate(String procedPriceRate) {
        this.procedPriceRate = procedPriceRate;
    }

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * getValuation and setValuation read and write valuationType, the same field as
     * getValuationType and setValuationType below, so after setValuation(s) a call to
     * getValuationType() returns s.
     */
    public String getValuation() {
        return valuationType;
    }

    public void setValuation(String valuation) {
        this.valuationType = valuation;
    }

    public String getShipperPrice() {
        return shipperPrice;
    }

    public void setShipperPrice(String shipperPrice) {
        this.shipperPrice = shipperPrice;
    }

    public String getGrossFreight() {
        return grossFreight;
    }

    public void setGrossFreight(String grossFreight) {
        this.grossFreight = grossFreight;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getValuationType() {
        return valuationType;
    }

    /**
     * Overwrites the same field setValuation writes, so the last call through either setter wins.
     */
    public void setValuationType(String valuationType) {
        this.valuationType = valuationType;
    }

}
