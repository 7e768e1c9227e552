// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), which is not served:
// a location result. The only results made here are failures, which carry no place: their
// coordinates are 0 and their address parts empty.
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;

    /** A failed result; {@code errorCode} is non-zero. */
    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 0 means a fix; anything else is a failure described by {@link #getErrorInfo()}. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getPoiName() {
        return "";
    }
}
