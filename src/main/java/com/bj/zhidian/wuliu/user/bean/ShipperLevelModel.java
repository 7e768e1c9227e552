/*
 * Pairs a shipper level with a shipper type as two ints. Both are 0 after the no-arg constructor.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class ShipperLevelModel implements Serializable {

    public int shipperLevel;

    public int shipperType;

    public ShipperLevelModel() {
    }

    /**
     * Takes the level first and the type second. Both are ints, so passing them in the wrong order
     * compiles without warning.
     */
    public ShipperLevelModel(int shipperLevel, int shipperType) {
        this.shipperLevel = shipperLevel;
        this.shipperType = shipperType;
    }

    public int getShipperLevel() {
        return shipperLevel;
    }

    public void setShipperLevel(int shipperLevel) {
        this.shipperLevel = shipperLevel;
    }

    public int getShipperType() {
        return shipperType;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }


}
