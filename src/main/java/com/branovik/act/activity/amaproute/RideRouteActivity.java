/*
 * Opens the riding route page: startIntent hands both points to WalkRouteActivity.open with the
 * ride type and this class as the page to show.
 */
package com.branovik.act.activity.amaproute;

import android.content.Context;

import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 骑行导航: the navigation page for riding.
 */
public class RideRouteActivity extends AmapRouteActivity {
    public static void startIntent(Context context, NaviLatLng start, NaviLatLng end) {
        WalkRouteActivity.open(context, start, end, AmapNaviType.RIDE, RideRouteActivity.class);
    }
}
