package com.bj.zhidian.wuliu.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市; JSON keys cityCode, cityName and areaList, in the pattern of ProvinceBean.
 */
public class CityBean {
    private String cityCode;
    private String cityName;
    private List<DistrictBean> areaList;

    public String getCode() {
        return cityCode;
    }

    public String getName() {
        return cityName;
    }

    /**
     * Returns a fresh empty list when unset.
     */
    public List<DistrictBean> getDistrictList() {
        // The new list is not stored, so adding to it never changes this city; each call returns
        // another.
        if (areaList == null) return new ArrayList<>();
        return areaList;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
