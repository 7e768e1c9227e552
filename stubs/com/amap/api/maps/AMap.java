// Stand-in for the AMap SDK's map controller (com.amap.api.maps.AMap), which is not served: it
// keeps the markers added to it and the last camera move; nothing is drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** Zoom level assumed before the first camera move. */
    private static final float DEFAULT_ZOOM = 10f;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Metres per screen pixel at the camera's latitude and zoom, for a Web Mercator map of 256 px
     * tiles (the equator and DEFAULT_ZOOM before any camera move).
     */
    public float getScalePerPixel() {
        double latitude = camera == null ? 0 : camera.target.latitude;
        float zoom = camera == null ? DEFAULT_ZOOM : camera.zoom;
        return (float) (2 * Math.PI * 6378137 * Math.cos(Math.toRadians(latitude)) / (256 * Math.pow(2, zoom)));
    }

    /** Moves the camera at once (nothing is animated here). */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }
}
