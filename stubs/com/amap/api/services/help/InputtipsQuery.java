// Stand-in for the AMap search SDK's InputtipsQuery (com.amap.api.services.help), which is not
// served: the typed keyword and the city to search in.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /**
     * The flag is stored but never read, so tips are not limited to the city, unlike AMap, where
     * true keeps tips inside the given city.
     */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
