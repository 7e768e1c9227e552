// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api.maps.model), which is not served: the
// drawable resource of a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
