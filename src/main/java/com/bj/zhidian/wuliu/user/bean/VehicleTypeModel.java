/*
 * Describes one vehicle type by its id, name, three dimensions and deadweight. Every value is a
 * String, and no units or numeric format are enforced here.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;

public class VehicleTypeModel implements Serializable{

    public String vehicleTypeId;
    public String vehicleName;
    public String vehicleLength;
    public String vehicleWidth;
    public String vehicleHeight;
    public String vehicleDeadweight;

    public VehicleTypeModel() {
    }

    /**
     * Takes six Strings in the order id, name, length, width, height, deadweight. Because the
     * types match, swapped arguments compile silently, and the values are stored without any
     * validation.
     */
    public VehicleTypeModel(String vehicleTypeId, String vehicleName, String vehicleLength, String vehicleWidth, String vehicleHeight, String vehicleDeadweight) {
        this.vehicleTypeId = vehicleTypeId;
        this.vehicleName = vehicleName;
        this.vehicleLength = vehicleLength;
        this.vehicleWidth = vehicleWidth;
        this.vehicleHeight = vehicleHeight;
        this.vehicleDeadweight = vehicleDeadweight;
    }

}
