// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location), which is not served.
package com.amap.api.location;

/**
 * Receives location results on the main looper.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
