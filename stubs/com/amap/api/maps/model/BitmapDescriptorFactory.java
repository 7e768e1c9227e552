// Stand-in for the AMap SDK's BitmapDescriptorFactory (com.amap.api.maps.model), which is not served.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An icon made from a drawable resource. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
