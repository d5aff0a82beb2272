/*
 * Stand-in for AMap's navigation route page (the SDK's engine is not rebuilt): a top bar with the
 * two ends, the straight-line route's length and time (RouteSearch's replacement) and the start
 * buttons, under the SDK's ids. Starting calls the callback's onStartNavi; back leaves the
 * navigation view first (onExitPage(1)), then the page (onExitPage(0)).
 */
package com.amap.api.navi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RoutePath;
import com.amap.api.services.route.RouteSearch;

public class AmapRouteActivity extends Activity {
    /** The location permissions the page needs; the stand-in asks for none itself. */
    protected String[] needPermissions = {};
    protected String[] needPermissionsForQ = {};
    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private TextView status;
    private boolean navigating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = AmapNaviPage.params != null ? AmapNaviPage.params : new AmapNaviParams();
        callback = AmapNaviPage.callback;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout top = new RelativeLayout(this);
        top.setId(R.id.navi_sdk_route_select_top);
        top.setBackgroundColor(Color.rgb(30, 136, 229));
        top.addView(text(name(params.start) + " → " + name(params.end)));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(96)));
        TextView info = text(routeText());
        info.setId(R.id.navi_sdk_route_select_info_navi);
        info.setOnClickListener(v -> startNavi());
        root.addView(info);
        status = text("");
        root.addView(status, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button go = new Button(this);
        go.setId(R.id.navi_sdk_route_select_foot_gpsnavi_btn);
        go.setText("开始导航");
        go.setOnClickListener(v -> startNavi());
        root.addView(go);
        setContentView(root);
    }

    private void startNavi() {
        navigating = true;
        status.setText("正在导航：前往" + name(params.end));
        // Only the status line changes here: unlike the SDK's page, no guidance follows, so
        // onLocationChange, onGetNavigationText and onArriveDestination are never called.
        if (callback != null) callback.onStartNavi(1);
    }

    @Override
    public void onBackPressed() {
        if (callback != null) callback.onExitPage(navigating ? 1 : 0);
        if (navigating) {
            navigating = false;
            status.setText("");
        } else {
            super.onBackPressed();
        }
    }

    private String routeText() {
        if (params.start == null || params.end == null) return "请选择起点和终点";
        int mode = params.type == AmapNaviType.WALK ? RouteSearch.WALK : params.type == AmapNaviType.RIDE ? RouteSearch.RIDE : RouteSearch.DRIVING;
        // The route is worked out on the spot and neither onCalculateRouteSuccess nor
        // onCalculateRouteFailure is called, while the SDK's page reports its route calculation to
        // the callback through them.
        RoutePath path = new RouteSearch(this).calculateRoute(new RouteSearch.RouteQuery(point(params.start), point(params.end), mode));
        return String.format("全程%.1f公里，约%d分钟", path.getDistance() / 1000, Math.max(1, Math.round(path.getDuration() / 60.0)));
    }

    private static LatLonPoint point(Poi poi) {
        return new LatLonPoint(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }

    private static String name(Poi poi) {
        return poi == null ? "" : poi.getName();
    }

    private TextView text(String s) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setPadding(dp(12), dp(12), dp(12), dp(12));
        return t;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
