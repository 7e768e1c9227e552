/*
 * Represents a province by its code and name, with a list of CityBean children. The accessors
 * getCode and getName read the provinceCode and provinceName fields.
 */
package com.bj.zhidian.wuliu.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份
 */
public class ProvinceBean {
    private String provinceCode;
    private String provinceName;

    private List<CityBean> caList;

    public String getCode() {
        return provinceCode;
    }

    public void setCode(String code) {
        this.provinceCode = code;
    }

    public String getName() {
        return provinceName;
    }

    public void setName(String name) {
        this.provinceName = name;
    }

    /**
     * When no list was set, this returns a new empty list on each call, so items added to it are
     * lost. Once a list is set, the stored list itself is returned, and changes to it change the
     * bean.
     */
    public List<CityBean> getCityList() {
        if (caList == null) return new ArrayList<>();
        return caList;
    }

    public void setCityList(List<CityBean> list) {
        this.caList = list;
    }

    /**
     * Anything that renders the bean through toString shows the province name. This is null if no
     * name was set.
     */
    @Override
    public String toString() {
        return provinceName;
    }
}
