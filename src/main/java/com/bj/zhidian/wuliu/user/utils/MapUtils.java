package com.bj.zhidian.wuliu.user.utils;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Location options and coordinate conversion for the address map.
 */
public class MapUtils {

    /** The location client's default options. */
    public static AMapLocationClientOption getDefaultOption() {
        // A new object on each call, so a caller's changes do not reach other callers.
        return new AMapLocationClientOption();
    }

    /** The map coordinate of a geocoding point; null stays null. */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return AMapUtil.convertToLatLng(point);
    }
}
