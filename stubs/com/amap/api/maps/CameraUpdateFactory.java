// Stand-in for the AMap SDK's CameraUpdateFactory (com.amap.api.maps), which is not served.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on {@code target} at {@code zoom}. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
