/*
 * Replacement for AMap's route-planning server (not reachable here): a straight-line route between
 * the two ends, its length on the sphere and its time from a speed per mode. The result is posted
 * to the main thread like the SDK's asynchronous calls.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class RouteSearch {
    public static final int DRIVING = 0;
    public static final int BUS = 1;
    public static final int WALK = 2;
    public static final int RIDE = 3;
    /** Speeds in metres per second: 40 km/h driving, 20 km/h by bus, 5 km/h walking, 15 km/h riding. */
    private static final double[] SPEEDS = {40 / 3.6, 20 / 3.6, 5 / 3.6, 15 / 3.6};

    public interface OnRouteSearchListener {
        void onRouteSearched(RoutePath path, int errorCode);
    }

    public static class RouteQuery {
        private final LatLonPoint from;
        private final LatLonPoint to;
        private final int mode;

        public RouteQuery(LatLonPoint from, LatLonPoint to, int mode) {
            this.from = from;
            this.to = to;
            this.mode = mode;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteAsyn(RouteQuery query) {
        final RoutePath path = calculateRoute(query);
        handler.post(() -> {
            if (listener != null) listener.onRouteSearched(path, path == null ? 1 : 1000);
        });
    }

    /** The route, or null when an end is missing or the mode is unknown. */
    public RoutePath calculateRoute(RouteQuery query) {
        if (query.from == null || query.to == null || query.mode < 0 || query.mode >= SPEEDS.length) return null;
        float distance = AMapUtils.calculateLineDistance(new LatLng(query.from.getLatitude(), query.from.getLongitude()),
                new LatLng(query.to.getLatitude(), query.to.getLongitude()));
        return new RoutePath(query.from, query.to, distance, Math.round(distance / SPEEDS[query.mode]));
    }
}
