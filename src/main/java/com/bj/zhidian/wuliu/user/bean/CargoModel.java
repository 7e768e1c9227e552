/*
 * Serializable cargo line describing one item: barcode, name, type, specification, unit, count,
 * picture, supplier number and warehouse number. Every field is a public string reached through
 * plain accessors, with no checks or conversion. The item count is also a string, so any numeric
 * handling falls to the caller.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * <p>Description: 货物信息</p>
 */

public class CargoModel implements Serializable {
    /**
     * Every field starts null.
     */
    public CargoModel() {
    }

    /**
     * Arguments are assigned in declaration order and not validated, so null or malformed values
     * are stored as they are.
     */
    public CargoModel(String barcode, String goodsName, String goodsType, String standard, String commodityUnit, String goodsCount, String commodityPic, String cwsSupplierNum, String cwsWarehouseNum) {
        this.barcode = barcode;
        this.goodsName = goodsName;
        this.goodsType = goodsType;
        this.standard = standard;
        this.commodityUnit = commodityUnit;
        this.goodsCount = goodsCount;
        this.commodityPic = commodityPic;
        this.cwsSupplierNum = cwsSupplierNum;
        this.cwsWarehouseNum = cwsWarehouseNum;
    }

    /*条码*/
    public String barcode;
    /*货物名*/
    public String goodsName;
    /*货物类型*/
    public String goodsType;
    /*货物规格*/
    public String standard;
    /*商品单位*/
    public String commodityUnit;
    /*货物数量*/
    public String goodsCount;
    /*商品图片*/
    public String commodityPic;
    /*供应链编号*/
    public String cwsSupplierNum;
    /*仓库编号*/
    public String cwsWarehouseNum;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getCommodityUnit() {
        return commodityUnit;
    }

    public void setCommodityUnit(String commodityUnit) {
        this.commodityUnit = commodityUnit;
    }

    /**
     * Returns the count text as stored. Nothing here ensures it is numeric or non-negative.
     */
    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Returns the picture reference exactly as it was set.
     */
    public String getCommodityPic() {
        return commodityPic;
    }

    public void setCommodityPic(String commodityPic) {
        this.commodityPic = commodityPic;
    }

    public String getCwsSupplierNum() {
        return cwsSupplierNum;
    }

    public void setCwsSupplierNum(String cwsSupplierNum) {
        this.cwsSupplierNum = cwsSupplierNum;
    }

    /**
     * Returns the warehouse number as stored, which may be null.
     */
    public String getCwsWarehouseNum() {
        return cwsWarehouseNum;
    }

    public void setCwsWarehouseNum(String cwsWarehouseNum) {
        this.cwsWarehouseNum = cwsWarehouseNum;
    }
}
