/* Part of the replacement for AMap's search servers: a reverse lookup of a point. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /** radius: metres within which a place names the address; type: the coordinate type (ignored). */
    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
        this.radius = radius;
    }
}
