// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), which is not
// served. Location is a device, and this build has none: every startLocation() reports, on the main
// looper, a failed AMapLocation (error code 13) saying no location is available on this device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** Error code of "no location source": not one of the codes the app shows a message for (7, 12). */
    private static final int NO_LOCATION = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(NO_LOCATION,
                        "No location is available on this device"));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // Kept but never read, so interval and once-only settings, which the SDK obeys, change
        // nothing.
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Posts one result to the listener on the main looper. */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    /** Drops a result not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacks(report);
    }
}
