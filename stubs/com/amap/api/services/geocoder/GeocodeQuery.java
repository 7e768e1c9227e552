// Stand-in for the AMap search SDK's GeocodeQuery (com.amap.api.services.geocoder), which is not
// served: a place name to look up, and its city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String name;
    final String city;

    public GeocodeQuery(String name, String city) {
        this.name = name;
        this.city = city;
    }
}
