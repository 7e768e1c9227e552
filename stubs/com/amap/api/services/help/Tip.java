// Stand-in for the AMap search SDK's Tip (com.amap.api.services.help), which is not served: one
// input suggestion, a name with or without a point.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {

    private final String name;
    private final LatLonPoint point;

    Tip(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    /** Null when the suggestion has no known place. */
    public LatLonPoint getPoint() {
        return point;
    }
}
