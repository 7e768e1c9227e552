/*
 * Groups a vehicle type label with its list of VehicleTypeModel entries and two picture path
 * strings. Everything is reached through public fields.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class VehicleTypeInfo implements Serializable{

    public String vehicleType;
    public String vehiclePicPath2;

    public String vehiclePicPath3;
    public List<VehicleTypeModel> list;

    public VehicleTypeInfo() {
    }

    /**
     * Sets only the label and the list, so both picture paths stay null.
     */
    public VehicleTypeInfo(String vehicleType, List<VehicleTypeModel> list) {
        this.vehicleType = vehicleType;
        this.list = list;
    }



}
