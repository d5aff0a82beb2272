/*
 * Opens the walking route page. open is shared with the riding page: it turns the two NaviLatLng
 * points into labelled Poi objects, then asks AmapNaviPage to show the route activity of the given
 * class.
 */
package com.branovik.act.activity.amaproute;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 步行导航: the navigation page for walking.
 */
public class WalkRouteActivity extends AmapRouteActivity {
    public static void startIntent(Context context, NaviLatLng start, NaviLatLng end) {
        open(context, start, end, AmapNaviType.WALK, WalkRouteActivity.class);
    }

    /**
     * type picks walking or riding, and page is the route activity class handed to the navi page.
     * start and end must be non-null, since their coordinates are read.
     */
    static void open(Context context, NaviLatLng start, NaviLatLng end, AmapNaviType type, Class<?> page) {
        AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(poi("起点", start), null, poi("终点", end), type), null, page);
    }

    /**
     * Copies latitude and longitude into a map LatLng, and name becomes the label shown for that
     * point.
     */
    private static Poi poi(String name, NaviLatLng point) {
        return new Poi(name, new LatLng(point.getLatitude(), point.getLongitude()), "");
    }
}
