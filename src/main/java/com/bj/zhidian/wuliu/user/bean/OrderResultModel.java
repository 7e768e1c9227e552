/*
 * Holds one order's data as public fields with matching accessors: route endpoints and their
 * region parts, halfway nodes, load, vehicle, a price breakdown with fee and tax rates, payment
 * flags and assignment info. Money, rate, distance, weight and volume values are Strings, while
 * flags and codes are ints, so callers parse and compare them themselves. The two township parts
 * and remarks read back as an empty string instead of null. Every other getter returns its field
 * unchanged. Java serialization of an instance also writes the nested node list and consignment
 * object, so those must serialize as well.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class OrderResultModel implements Serializable {

    public String globalOrderNum;
    public String sendOrderType;
    public String sendAdd;
    public String receiveAdd;
    /**
     * Stored by reference, so later changes to the caller's list show up here. Serializing this
     * object also writes the list and each HalfWayNodeInfo in it, and a non-serializable element
     * makes writing throw NotSerializableException. Nothing here initializes it, so it may be
     * null.
     */
    public List<HalfWayNodeInfo> halfwayNodeInfo;//半路节点经纬度集合
    public String moduleType;
    public String carrierName;
    public String vehicleType;
    public String totalDist;
    /**
     * Set independently of halfwayNodeInfo. Nothing in this class keeps it equal to that list's
     * size, so the two can disagree.
     */
    public int halfwayNodeCount;//		半路节点数
    public String totalWeight;
    public String totalVolume;

    /**
     * The price fields from here down are Strings, so an unset value is null, not zero. Parse them
     * and handle null or non-numeric text before doing arithmetic.
     */
    public String finalPrice;
    public String totalDistPrice;
    public String halfwayNodeCountPrice;
    public String totalWeightPrice;
    public String totalVolumePrice;
    public String servicePrice;//		服务费（后台生成的，需给司机回传）

    public String needPayPrice;//订单应支付价格 冻结價
    public String platformPrice;//订单存储平台的实际扣款价格
    public String shipperPrice;//订单存储实际需要支付的价格
    public String rewardPrice;//		赏金

    public int type;//0总单,1半程,2全程

    public int agentLabel;//1代配单，0不是代配单 默认0

    public String warnMessage;//是否超载

    /**
     * Being an int, this field can hold only 0 for the closed state; it has no way to store the
     * dash form.
     */
    public int payOnDelivery;//货到付款金额，0,和“-”都表示关闭

    public int collectionOnDelivery;//是否需要上传货到付款凭证 0:不需要（不表示货款到付款) 1:需要

    public String orderAmount;//上传货到付款订单金额

    /**
     * The sense is inverted compared with most flags here: 0 means allowed, and 0 is also what a
     * freshly built object holds, so an unset value reads as allowed.
     */
    public int canUsePayOnDelivery;//默认0:允许 1：不允许

    /**
     * Each rate is paired with an amount, all as Strings. Nothing here computes an amount from its
     * rate, so whoever fills the object must keep each pair consistent.
     */
    public String procedPriceRate;//营业税费率

    public String procedPrice;//营业税

    public String platformUsePriceRate;//平台使用费费率

    public String platformUsePrice;//平台使用费

    public String finalPriceTaxRate;//增值税费率

    public String finalPriceTax;//增值税

    public int shipperType;//0:未知 1:个人 2:公司

    public int issuingNo;//小票打印字段0不打印1打印

    public String totalGivePrice;//出价

    public String totalTakePrice;//货主在线价

    public int takeOfferType;//接单方出价类型（0:系统 1：自己）

    public int giveOfferType;//发单方出价类型（0:系统 1：自己）

    /**
     * Only the township parts of the send and receive regions get empty-string normalization. The
     * province, city and area getters return null when those fields are unset.
     */
    public String sendProvince;//发车省份
    public String sendCity;//发车城市
    public String sendArea;//发车地区
    public String sendTownship;//发车乡镇

    public String receiveProvince;//收车省份
    public String receiveCity;//收车城市
    public String receiveArea;//收车地区
    public String receiveTownship;//收车乡镇

    public String sendDigest;//发车地址摘要

    public String receiveDigest;//收车地址摘要

    public int paymentMode;//支付方式,0:银联支付 1:融宝支付

    public String valuationType;//计价类型
    public int needPay;//是否需要冻结

    public String remarks;//备注

    public String payment;//保险费

    /**
     * When non-null, this object must be Serializable for this class to serialize. It has no
     * accessor here and is reached only through the public field.
     */
    public TuoyunModel consignmentInfo;//托运信息

    /**
     * This field, consignmentInfo, payment, paymentMode, issuingNo, the give and take offer
     * fields, orderNum and the three assign fields have no getters or setters in this class. They
     * are also not set by the long constructor, so code reaches them only through the public
     * fields.
     */
    public int canUpdate;//是否可以修改需求，0不能修改、1已经修改过则不能再修改、2修改保单，不修改需求、3修改需求，不修改保单、4需求和保单都可以修改

    public String orderNum;

    public String assignId;
    public String assignName;
    public int assignType;//是否后台指定的订单

    /**
     * Leaves every field at its Java default: references are null and ints are 0. The township
     * fields and remarks therefore hold null here, even though their getters report "".
     */
    public OrderResultModel() {
        super();
    }

    /**
     * Assigns each argument to the field of the same name, except that sendTown and receiveTown
     * fill sendTownship and receiveTownship. It copies those values without the setters'
     * empty-string rule, so passing null stores null. The list is kept by reference. Fields
     * missing from the parameter list keep their defaults. Many adjacent parameters share a type,
     * so swapping two price Strings compiles but silently puts each value in the wrong field.
     */
    public OrderResultModel(String globalOrderNum, String sendOrderType, String sendAdd, String receiveAdd, List<HalfWayNodeInfo> halfwayNodeInfo, String moduleType, String carrierName, String vehicleType, String totalDist, int halfwayNodeCount, String totalWeight, String totalVolume, String finalPrice, String totalDistPrice, String halfwayNodeCountPrice, String totalWeightPrice, String totalVolumePrice, String servicePrice, String needPayPrice, String platformPrice, String shipperPrice, String rewardPrice, int type, int agentLabel, String warnMessage, int payOnDelivery, int collectionOnDelivery, String orderAmount, int canUsePayOnDelivery, String procedPriceRate, String procedPrice, String platformUsePriceRate, String platformUsePrice, String finalPriceTaxRate, String finalPriceTax, int shipperType, String sendProvince, String sendCity, String sendArea, String sendTown, String sendDigest, String receiveProvince, String receiveCity, String receiveArea, String receiveTown, String receiveDigest, String valuationType, int needPay) {
        this.globalOrderNum = globalOrderNum;
        this.sendOrderType = sendOrderType;
        this.sendAdd = sendAdd;
        this.receiveAdd = receiveAdd;
        this.halfwayNodeInfo = halfwayNodeInfo;
        this.moduleType = moduleType;
        this.carrierName = carrierName;
        this.vehicleType = vehicleType;
        this.totalDist = totalDist;
        this.halfwayNodeCount = halfwayNodeCount;
        this.totalWeight = totalWeight;
        this.totalVolume = totalVolume;
        this.finalPrice = finalPrice;
        this.totalDistPrice = totalDistPrice;
        this.halfwayNodeCountPrice = halfwayNodeCountPrice;
        this.totalWeightPrice = totalWeightPrice;
        this.totalVolumePrice = totalVolumePrice;
        this.servicePrice = servicePrice;
        this.needPayPrice = needPayPrice;
        this.platformPrice = platformPrice;
        this.shipperPrice = shipperPrice;
        this.rewardPrice = rewardPrice;
        this.type = type;
        this.agentLabel = agentLabel;
        this.warnMessage = warnMessage;
        this.payOnDelivery = payOnDelivery;
        this.collectionOnDelivery = collectionOnDelivery;
        this.orderAmount = orderAmount;
        this.canUsePayOnDelivery = canUsePayOnDelivery;
        this.procedPriceRate = procedPriceRate;
        this.procedPrice = procedPrice;
        this.platformUsePriceRate = platformUsePriceRate;
        this.platformUsePrice = platformUsePrice;
        this.finalPriceTaxRate = finalPriceTaxRate;
        this.finalPriceTax = finalPriceTax;
        this.shipperType = shipperType;
        this.sendProvince = sendProvince;
        this.sendCity = sendCity;
        this.sendArea = sendArea;
        this.sendTownship = sendTown;
        this.sendDigest = sendDigest;
        this.receiveProvince = receiveProvince;
        this.receiveCity = receiveCity;
        this.receiveArea = receiveArea;
        this.receiveTownship = receiveTown;
        this.receiveDigest = receiveDigest;
        this.valuationType = valuationType;
        this.needPay = needPay;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getSendOrderType() {
        return sendOrderType;
    }

    public void setSendOrderType(String sendOrderType) {
        this.sendOrderType = sendOrderType;
    }


    public String getSendAdd() {
        return sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    public List<HalfWayNodeInfo> getHalfwayNodeInfo() {
        return halfwayNodeInfo;
    }

    public void setHalfwayNodeInfo(List<HalfWayNodeInfo> halfwayNodeInfo) {
        this.halfwayNodeInfo = halfwayNodeInfo;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTotalDist() {
        return totalDist;
    }

    public void setTotalDist(String totalDist) {
        this.totalDist = totalDist;
    }

    public int getHalfwayNodeCount() {
        return halfwayNodeCount;
    }

    public void setHalfwayNodeCount(int halfwayNodeCount) {
        this.halfwayNodeCount = halfwayNodeCount;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getTotalDistPrice() {
        return totalDistPrice;
    }

    public void setTotalDistPrice(String totalDistPrice) {
        this.totalDistPrice = totalDistPrice;
    }

    public String getHalfwayNodeCountPrice() {
        return halfwayNodeCountPrice;
    }

    public void setHalfwayNodeCountPrice(String halfwayNodeCountPrice) {
        this.halfwayNodeCountPrice = halfwayNodeCountPrice;
    }

    public String getTotalWeightPrice() {
        return totalWeightPrice;
    }

    public void setTotalWeightPrice(String totalWeightPrice) {
        this.totalWeightPrice = totalWeightPrice;
    }

    public String getTotalVolumePrice() {
        return totalVolumePrice;
    }

    public void setTotalVolumePrice(String totalVolumePrice) {
        this.totalVolumePrice = totalVolumePrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendTownship() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both come back as
        // "". A single space is not empty and is returned as is. Because Java concatenation turns
        // null into the text "null", this keeps a joined address such as province + city + area +
        // township free of that word.
        if (TextUtils.isEmpty(sendTownship)) {
            return "";
        }
        return sendTownship;
    }

    /**
     * Stores "" for both null and empty input, so after this call the field is never null. The
     * long constructor and direct field writes bypass this rule.
     */
    public void setSendTownship(String sendTownship) {
        if (TextUtils.isEmpty(sendTownship)) {
            this.sendTownship = "";
        } else {
            this.sendTownship = sendTownship;
        }
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveTownship() {
        // Same rule as getSendTownship: null or zero-length reads as "".
        if (TextUtils.isEmpty(receiveTownship)) {
            return "";
        }
        return receiveTownship;
    }

    /**
     * Normalizes null and "" input to "", as setSendTownship does. Direct field writes skip this.
     */
    public void setReceiveTownship(String receiveTownship) {
        if (TextUtils.isEmpty(receiveTownship)) {
            this.receiveTownship = "";
        } else {
            this.receiveTownship = receiveTownship;
        }
    }

    public String getSendDigest() {
        return sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }


    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getShipperPrice() {
        return shipperPrice;
    }

    public void setShipperPrice(String shipperPrice) {
        this.shipperPrice = shipperPrice;
    }

    public String getPlatformUsePrice() {
        return platformUsePrice;
    }

    public void setPlatformUsePrice(String platformUsePrice) {
        this.platformUsePrice = platformUsePrice;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAgentLabel() {
        return agentLabel;
    }

    public void setAgentLabel(int agentLabel) {
        this.agentLabel = agentLabel;
    }

    public String getWarnMessage() {
        return warnMessage;
    }

    public void setWarnMessage(String warnMessage) {
        this.warnMessage = warnMessage;
    }

    public int getPayOnDelivery() {
        return payOnDelivery;
    }

    public void setPayOnDelivery(int payOnDelivery) {
        this.payOnDelivery = payOnDelivery;
    }

    public int getCollectionOnDelivery() {
        return collectionOnDelivery;
    }

    public void setCollectionOnDelivery(int collectionOnDelivery) {
        this.collectionOnDelivery = collectionOnDelivery;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getCanUsePayOnDelivery() {
        return canUsePayOnDelivery;
    }

    public void setCanUsePayOnDelivery(int canUsePayOnDelivery) {
        this.canUsePayOnDelivery = canUsePayOnDelivery;
    }

    public String getProcedPriceRate() {
        return procedPriceRate;
    }

    public void setProcedPriceRate(String procedPriceRate) {
        this.procedPriceRate = procedPriceRate;
    }

    public String getProcedPrice() {
        return procedPrice;
    }

    public void setProcedPrice(String procedPrice) {
        this.procedPrice = procedPrice;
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

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    public String getValuationType() {
        return valuationType;
    }

    public void setValuationType(String valuationType) {
        this.valuationType = valuationType;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public String getRemarks() {
        // Returns "" for null or zero-length remarks. The field is absent from both constructors'
        // assignments, so a new object reports "" here until remarks is set.
        if (TextUtils.isEmpty(remarks)) {
            return "";
        } else {
            return remarks;
        }
    }

    public void setRemarks(String remarks) {
        // Null and empty input are both stored as "", so the field read after this call is never
        // null.
        if (TextUtils.isEmpty(remarks)) {
            this.remarks = "";
        } else {
            this.remarks = remarks;
        }
    }
}
