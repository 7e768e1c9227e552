/*
 * Holds a shipper's account profile: contact and identity data, blNumber details, recommendation
 * fields, review status with a message string per submitted item, and several int settings. The
 * fields are public, and each one also has a getter and setter. userCode is the only field
 * normalised, turning null or empty into "" on both get and set. Every other accessor passes null
 * through unchanged. The constructor assigns all thirty-one fields in declaration order.
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ShipperModel implements Serializable {

    public String userCode;
    public String userPhone;
    public String name;
    public String blNumber;
    /**
     * Dates are kept as raw strings, with no parsing and no check that the start comes before the
     * end.
     */
    public String blDateStart;
    public String blDateEnd;
    public String recommendCode;
    /**
     * This and the other int codes in the class are stored as given, and no code here checks their
     * range. Each is 0 when never set.
     */
    public int recommendType;
    // 认证 审核状态
    public int auditStatus;
    /**
     * An int independent of auditStatus; no code here derives one from the other.
     */
    public int payStatus;
    public int type;
    public String idCard;
    public String idImg1;
    public String idImg2;
    // 不通过原因
    public String nameErrorMsg;
    /**
     * Each of these message strings is stored and returned unchanged. A null value means no
     * message was set.
     */
    public String idCardErrorMsg;
    public String idImg1ErrorMsg;
    public String idImg2ErrorMsg;
    public String blNumberErrorMsg;
    public String blImgErrorMsg;

    /**
     * Stored as given, with no check here; 0 when never set.
     */
    public int agentLabel;
    public int shipperType;
    public int shipperStatus;
    /**
     * Kept separately from name and idCard, and no code in this class copies or compares the two
     * pairs.
     */
    public String realName;
    public String realIdCard;
    public String realNotice;
    public int usePlatformValuation;
    public int paymentChoice;
    /**
     * Plain text kept alongside paymentChoice. No code here keeps the two consistent.
     */
    public String paymentChoiceMsg;

    /**
     * These hold the same kind of data as ShipperLevelModel, but nothing here converts to or from
     * that class.
     */
    public int shipperLevel;
    public int organizationType;

    public ShipperModel() {
    }

    /**
     * Takes thirty-one arguments whose Strings and ints are interleaved, so swapped neighbours of
     * the same type compile silently. userCode is assigned raw here, so the field can hold null
     * until the getter or setter normalises it.
     */
    public ShipperModel(String userCode, String userPhone, String name, String blNumber, String blDateStart, String blDateEnd, String recommendCode, int recommendType, int auditStatus, int payStatus, int type, String idCard, String idImg1, String idImg2, String nameErrorMsg, String idCardErrorMsg, String idImg1ErrorMsg, String idImg2ErrorMsg, String blNumberErrorMsg, String blImgErrorMsg, int agentLabel, int shipperType, int shipperStatus, String realName, String realIdCard, String realNotice, int usePlatformValuation, int paymentChoice, String paymentChoiceMsg, int shipperLevel, int organizationType) {
        this.userCode = userCode;
        this.userPhone = userPhone;
        this.name = name;
        this.blNumber = blNumber;
        this.blDateStart = blDateStart;
        this.blDateEnd = blDateEnd;
        this.recommendCode = recommendCode;
        this.recommendType = recommendType;
        this.auditStatus = auditStatus;
        this.payStatus = payStatus;
        this.type = type;
        this.idCard = idCard;
        this.idImg1 = idImg1;
        this.idImg2 = idImg2;
        this.nameErrorMsg = nameErrorMsg;
        this.idCardErrorMsg = idCardErrorMsg;
        this.idImg1ErrorMsg = idImg1ErrorMsg;
        this.idImg2ErrorMsg = idImg2ErrorMsg;
        this.blNumberErrorMsg = blNumberErrorMsg;
        this.blImgErrorMsg = blImgErrorMsg;
        this.agentLabel = agentLabel;
        this.shipperType = shipperType;
        this.shipperStatus = shipperStatus;
        this.realName = realName;
        this.realIdCard = realIdCard;
        this.realNotice = realNotice;
        this.usePlatformValuation = usePlatformValuation;
        this.paymentChoice = paymentChoice;
        this.paymentChoiceMsg = paymentChoiceMsg;
        this.shipperLevel = shipperLevel;
        this.organizationType = organizationType;
    }

    /**
     * Turns null or "" into "", so callers never get null for userCode even when the field itself
     * is null.
     */
    public String getUserCode() {
        if(TextUtils.isEmpty(userCode)){
            return "";
        }
        return userCode;
    }

    /**
     * Normalises empty input to "" before storing it, so the public field is non-null after this
     * call.
     */
    public void setUserCode(String userCode) {
        if(TextUtils.isEmpty(userCode)){
            this.userCode = "";
        }else {
            this.userCode = userCode;
        }
    }

    /**
     * From here on, every getter and setter is a plain pass-through with no normalisation.
     */
    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBlNumber() {
        return blNumber;
    }

    public void setBlNumber(String blNumber) {
        this.blNumber = blNumber;
    }

    public String getBlDateStart() {
        return blDateStart;
    }

    public void setBlDateStart(String blDateStart) {
        this.blDateStart = blDateStart;
    }

    public String getBlDateEnd() {
        return blDateEnd;
    }

    public void setBlDateEnd(String blDateEnd) {
        this.blDateEnd = blDateEnd;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * type, shipperType and organizationType are three separate ints; this class does not relate
     * them.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdImg1() {
        return idImg1;
    }

    public void setIdImg1(String idImg1) {
        this.idImg1 = idImg1;
    }

    public String getIdImg2() {
        return idImg2;
    }

    public void setIdImg2(String idImg2) {
        this.idImg2 = idImg2;
    }

    public String getNameErrorMsg() {
        return nameErrorMsg;
    }

    public void setNameErrorMsg(String nameErrorMsg) {
        this.nameErrorMsg = nameErrorMsg;
    }

    public String getIdCardErrorMsg() {
        return idCardErrorMsg;
    }

    public void setIdCardErrorMsg(String idCardErrorMsg) {
        this.idCardErrorMsg = idCardErrorMsg;
    }

    public String getIdImg1ErrorMsg() {
        return idImg1ErrorMsg;
    }

    public void setIdImg1ErrorMsg(String idImg1ErrorMsg) {
        this.idImg1ErrorMsg = idImg1ErrorMsg;
    }

    public String getIdImg2ErrorMsg() {
        return idImg2ErrorMsg;
    }

    public void setIdImg2ErrorMsg(String idImg2ErrorMsg) {
        this.idImg2ErrorMsg = idImg2ErrorMsg;
    }

    public String getBlNumberErrorMsg() {
        return blNumberErrorMsg;
    }

    public void setBlNumberErrorMsg(String blNumberErrorMsg) {
        this.blNumberErrorMsg = blNumberErrorMsg;
    }

    public String getBlImgErrorMsg() {
        return blImgErrorMsg;
    }

    public void setBlImgErrorMsg(String blImgErrorMsg) {
        this.blImgErrorMsg = blImgErrorMsg;
    }

    public int getAgentLabel() {
        return agentLabel;
    }

    public void setAgentLabel(int agentLabel) {
        this.agentLabel = agentLabel;
    }

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    public int getShipperStatus() {
        return shipperStatus;
    }

    public void setShipperStatus(int shipperStatus) {
        this.shipperStatus = shipperStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealIdCard() {
        return realIdCard;
    }

    public void setRealIdCard(String realIdCard) {
        this.realIdCard = realIdCard;
    }

    public String getRealNotice() {
        return realNotice;
    }

    public void setRealNotice(String realNotice) {
        this.realNotice = realNotice;
    }

    public int getUsePlatformValuation() {
        return usePlatformValuation;
    }

    public void setUsePlatformValuation(int usePlatformValuation) {
        this.usePlatformValuation = usePlatformValuation;
    }

    public int getPaymentChoice() {
        return paymentChoice;
    }

    public void setPaymentChoice(int paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public String getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    public int getShipperLevel() {
        return shipperLevel;
    }

    public void setShipperLevel(int shipperLevel) {
        this.shipperLevel = shipperLevel;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }
}
