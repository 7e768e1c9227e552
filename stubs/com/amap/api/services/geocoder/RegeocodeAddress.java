// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder), which is
// not served. Addresses come from AMap's server, which cannot be had here, so this address knows
// nothing: every part is an empty string.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    RegeocodeAddress() {
    }

    public String getFormatAddress() {
        return "";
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

    public String getTownship() {
        return "";
    }
}
