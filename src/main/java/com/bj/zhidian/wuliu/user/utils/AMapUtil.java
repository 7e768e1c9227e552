package com.bj.zhidian.wuliu.user.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Conversions between the AMap search and map coordinate types.
 */
public class AMapUtil {

    /** The map coordinate of a search result point; null stays null. */
    public static LatLng convertToLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        // Latitude and longitude are copied as they are, with no conversion.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
