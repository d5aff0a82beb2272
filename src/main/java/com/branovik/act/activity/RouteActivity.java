/*
 * Plans a route between two PoiBeans with the AMap route search and draws it on the map. reset and
 * changeType both end in planRoute, which marks the mode tab, chooses between the route panel and
 * the history panel, and starts an asynchronous search only when both ends are set.
 * onRouteSearched draws the result with the MapRouteFragment helpers, shows their summary text and
 * saves the ends to the route history in CityInfo.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RoutePath;
import com.amap.api.services.route.RouteSearch;
import com.branovik.R;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.act.fragment.RouteHistoryFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.bean.RouteHistoryBean;
import com.branovik.data.CityInfo;
import com.branovik.databinding.ActivityRouteBinding;

import org.json.JSONException;

/**
 * 路线: start and end, drive / bus / walk / ride, the planned route on the map with its distance
 * and time. Each planned route goes into the history. Without both ends there is no route, and
 * the history (RouteHistoryFragment) is shown instead: a tap on a row plans it again.
 */
public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements RouteSearch.OnRouteSearchListener {
    /**
     * Either end may be null; a route is searched only when both are set.
     */
    private PoiBean start;
    private PoiBean end;
    /**
     * Read from the intent and possibly null, in which case no mode tab is marked until one is
     * tapped.
     */
    private NavigationType type;
    private RouteSearch routeSearch;
    private AMap aMap;

    public static void startIntent(Context context, PoiBean start, PoiBean end, NavigationType type) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route;
    }

    @Override
    protected void initView() {
        setCenterTitle("路线");
        // No saved state is passed, so the map starts fresh on each creation.
        viewBinding.mapView.onCreate(null);
        aMap = viewBinding.mapView.getMap();
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        viewBinding.tvDrive.setOnClickListener(v -> changeType(NavigationType.DRIVE));
        viewBinding.tvBus.setOnClickListener(v -> changeType(NavigationType.BUS));
        viewBinding.tvWalk.setOnClickListener(v -> changeType(NavigationType.WALK));
        viewBinding.tvRide.setOnClickListener(v -> changeType(NavigationType.BIKE));
        // Added whatever the ends are; planRoute only shows or hides its container.
        getSupportFragmentManager().beginTransaction().replace(R.id.layHistory, new RouteHistoryFragment()).commit();
        type = (NavigationType) getIntent().getSerializableExtra("type");
        reset(getIntent().getParcelableExtra("start"), getIntent().getParcelableExtra("end"));
    }

    /** New ends: the route is planned again. */
    public void reset(PoiBean start, PoiBean end) {
        this.start = start;
        this.end = end;
        // A missing end shows just the label, e.g. 起点：.
        viewBinding.tvStart.setText("起点：" + (start == null ? "" : start.getName()));
        viewBinding.tvEnd.setText("终点：" + (end == null ? "" : end.getName()));
        planRoute();
    }

    private void changeType(NavigationType type) {
        this.type = type;
        planRoute();
    }

    private void planRoute() {
        viewBinding.tvDrive.setSelected(type == NavigationType.DRIVE);
        viewBinding.tvBus.setSelected(type == NavigationType.BUS);
        viewBinding.tvWalk.setSelected(type == NavigationType.WALK);
        viewBinding.tvRide.setSelected(type == NavigationType.BIKE);
        boolean hasRoute = start != null && end != null;
        // The two panels never show together: with both ends the route panel shows, otherwise the
        // history.
        viewBinding.layRoute.setVisibility(hasRoute ? View.VISIBLE : View.GONE);
        viewBinding.layHistory.setVisibility(hasRoute ? View.GONE : View.VISIBLE);
        if (!hasRoute) return;
        // Stays until onRouteSearched replaces it with the route summary or the failure text.
        viewBinding.tvRouteInfo.setText("路线规划中...");
        // MapRouteFragment.routeMode turns the chosen type into the query's mode; the answer comes
        // back through onRouteSearched.
        routeSearch.calculateRouteAsyn(new RouteSearch.RouteQuery(new LatLonPoint(start.getLatitude(), start.getLongitude()),
                new LatLonPoint(end.getLatitude(), end.getLongitude()), MapRouteFragment.routeMode(type)));
    }

    @Override
    public void onRouteSearched(RoutePath path, int errorCode) {
        // 1000 is the AMap success code; on failure the previous route drawing stays on the map
        // and nothing is saved.
        if (errorCode != 1000 || path == null) {
            viewBinding.tvRouteInfo.setText("路线规划失败");
            return;
        }
        // Earlier routes are cleared so only the newest is drawn.
        aMap.clear();
        viewBinding.tvRouteInfo.setText(MapRouteFragment.showRoute(aMap, path));
        try {
            // Each successful search saves the current ends, including a search redone after a
            // mode change; a JSON error only prints its stack trace, and the drawn route stays.
            CityInfo.addRouteHistory(new RouteHistoryBean(start.getName(), start.getLatitude(), start.getLongitude(),
                    end.getName(), end.getLatitude(), end.getLongitude()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }
}
