/* Part of the replacement for AMap's search servers: one place of the POI data file. */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    private final String cityName;
    private final String typeCode;
    private final int distance;

    /** distance: metres from the search centre, -1 when the search had none. */
    public PoiItem(String title, String snippet, LatLonPoint point, String cityName, String typeCode, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.cityName = cityName;
        this.typeCode = typeCode;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getDistance() {
        return distance;
    }
}
