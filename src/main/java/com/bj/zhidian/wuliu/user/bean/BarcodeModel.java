package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

/**
 * Product found by its barcode: name, specification and picture.
 */
public class BarcodeModel implements Serializable {
    /**
     * Fields stay null when the reply omits them; nothing here supplies defaults.
     */
    public String goodsName;
    public String standard;
    public String commodityPic;
}
