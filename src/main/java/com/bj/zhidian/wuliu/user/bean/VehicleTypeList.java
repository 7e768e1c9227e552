/*
 * Wraps a list of VehicleTypeInfo in the public typeList field, which is null until assigned.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.io.Serializable;
import java.util.List;

public class VehicleTypeList implements Serializable{
    public List<VehicleTypeInfo> typeList;

    public VehicleTypeList() {
    }

    public VehicleTypeList(List<VehicleTypeInfo> typeList) {
        this.typeList = typeList;
    }

}
