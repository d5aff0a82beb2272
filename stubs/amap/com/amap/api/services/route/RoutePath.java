/* Part of the replacement for AMap's route-planning server: one planned route. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class RoutePath {
    private final LatLonPoint from;
    private final LatLonPoint to;
    private final float distance;
    private final long duration;

    RoutePath(LatLonPoint from, LatLonPoint to, float distance, long duration) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /**
     * Only the two ends, a straight segment; the AMap SDK's route paths trace the way along roads.
     */
    public List<LatLonPoint> getPolyline() {
        return Arrays.asList(from, to);
    }
}
