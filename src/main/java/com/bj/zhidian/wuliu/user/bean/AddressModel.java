/*
 * Serializable record of a shipping or receiving address: list id, address type, contact name and
 * phone, administrative regions, detailed address, digest and coordinates. Fields are public and
 * the accessors mostly pass them through. Only the township accessors turn a null or empty value
 * into "".
 */
package com.bj.zhidian.wuliu.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <p>Title:AddressModel</p>
 */
public class AddressModel implements Serializable {
    /**
     * Every field starts null, and addrType starts at 0.
     */
    public AddressModel() {
    }

    /**
     * Full form that includes the list id. The township is assigned directly here, so null can be
     * stored, but getLinkManTownship still returns "".
     */
    public AddressModel(String id, int addrType, String linkMan, String linkManPhone, String linkManProvince, String linkManCity, String linkManArea, String linkManTownship, String linkManAdd, String linkManDigest, String longitude, String latitude) {
        this.id = id;
        this.addrType = addrType;
        this.linkMan = linkMan;
        this.linkManPhone = linkManPhone;
        this.linkManProvince = linkManProvince;
        this.linkManCity = linkManCity;
        this.linkManArea = linkManArea;
        this.linkManTownship = linkManTownship;
        this.linkManAdd = linkManAdd;
        this.linkManDigest = linkManDigest;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Same as the full form but leaves id null. The township is again stored without going through
     * its setter.
     */
    public AddressModel(int addrType, String linkMan, String linkManPhone, String linkManProvince, String linkManCity, String linkManArea, String linkManTownship, String linkManAdd, String linkManDigest,String longitude, String latitude) {
        this.addrType = addrType;
        this.linkMan = linkMan;
        this.linkManPhone = linkManPhone;
        this.linkManProvince = linkManProvince;
        this.linkManCity = linkManCity;
        this.linkManArea = linkManArea;
        this.linkManTownship = linkManTownship;
        this.linkManAdd = linkManAdd;
        this.linkManDigest = linkManDigest;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    /*收发货地址列表id*/
    public String id;
    /*0发货地址 1收货地址*/
    public int addrType;
    /*联系人*/
    public String linkMan;
    /*联系人手机号*/
    public String linkManPhone;
    /*所在省*/
    public String linkManProvince;
    /*所在市*/
    public String linkManCity;
    /*所在县/区*/
    public String linkManArea;
    /*所在乡镇*/
    public String linkManTownship;
    /*详细地址*/
    public String linkManAdd;
    /*地址摘要*/
    public String linkManDigest;
    /*经度*/
    public String longitude;
    /*纬度*/
    public String latitude;

    ///////////////////////getter and setter///////////////////////

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAddrType() {
        return addrType;
    }

    public void setAddrType(int addrType) {
        this.addrType = addrType;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkManPhone() {
        return linkManPhone;
    }

    public void setLinkManPhone(String linkManPhone) {
        this.linkManPhone = linkManPhone;
    }

    public String getLinkManProvince() {
        return linkManProvince;
    }

    public void setLinkManProvince(String linkManProvince) {
        this.linkManProvince = linkManProvince;
    }

    public String getLinkManCity() {
        return linkManCity;
    }

    public void setLinkManCity(String linkManCity) {
        this.linkManCity = linkManCity;
    }

    public String getLinkManArea() {
        return linkManArea;
    }

    public void setLinkManArea(String linkManArea) {
        this.linkManArea = linkManArea;
    }

    /**
     * Returns "" for null or empty: null gives "", "" gives "", and any other value is returned
     * unchanged. This also covers a null written straight into the public field.
     */
    public String getLinkManTownship() {
        if (TextUtils.isEmpty(linkManTownship)){
            return "";
        }
        return linkManTownship;
    }

    /**
     * Stores "" instead of null or empty, so values set through this setter are never null.
     */
    public void setLinkManTownship(String linkManTownship) {
        if (TextUtils.isEmpty(linkManTownship)) {
            this.linkManTownship = "";
        } else {
            this.linkManTownship = linkManTownship;
        }
    }

    public String getLinkManAdd() {
        return linkManAdd;
    }

    public void setLinkManAdd(String linkManAdd) {
        this.linkManAdd = linkManAdd;
    }

    public String getLinkManDigest() {
        return linkManDigest;
    }

    public void setLinkManDigest(String linkManDigest) {
        this.linkManDigest = linkManDigest;
    }

    /**
     * Coordinates stay strings exactly as stored; nothing here parses or range-checks them.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
