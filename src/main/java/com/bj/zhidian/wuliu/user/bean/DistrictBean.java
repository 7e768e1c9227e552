/*
 * One district's code and name; toString gives the name, so adapters that call toString show it.
 */
package com.bj.zhidian.wuliu.user.bean;

/**
 * 区县; JSON keys areaCode and areaName.
 */
public class DistrictBean {
    private String areaCode;
    private String areaName;

    public String getCode() {
        return areaCode;
    }

    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
