// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), which is not
// served. Geocoding is AMap's server, which cannot be had here, so the answers hold only what was
// asked: a reverse geocode returns the query point with an address of empty strings, and a forward
// geocode finds no place (an empty list). Both report CODE_AMAP_SUCCESS, on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class GeocodeSearch {

    /** Coordinate system of AMap's own coordinates. */
    public static final String AMAP = "amap";

    /** Receives geocoding results on the main looper. */
    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Name to place: answers an empty address list, as no place can be looked up. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        final GeocodeResult result = new GeocodeResult(query, new ArrayList<GeocodeAddress>());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Point to address: answers the query (and so its point) with an address of empty strings. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
