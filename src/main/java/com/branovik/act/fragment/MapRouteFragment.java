/*
 * Plans and draws one route between the start and end places kept in the fragment's arguments, for
 * the travel type also kept there. updateArguments and the type buttons change those arguments and
 * call planRoute, which clears the map and starts an asynchronous search; onRouteSearched draws
 * the reply with the static showRoute. Arguments must be set before the view is created, because
 * initView plans at once.
 */
package com.branovik.act.fragment;

import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RoutePath;
import com.amap.api.services.route.RouteSearch;
import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.databinding.FragmentMapRouteBinding;
import com.branovik.tools.PreferenceStore;

/**
 * 路线图层：起点到终点的路线、距离和时间；驾车/公交/步行切换，所选方式存为 "routeType"。
 */
public class MapRouteFragment extends BaseFragment<FragmentMapRouteBinding> implements RouteSearch.OnRouteSearchListener {
    private AMap aMap;
    private RouteSearch routeSearch;

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initView() {
        viewBinding.mapView.onCreate(null);
        aMap = viewBinding.mapView.getMap();
        routeSearch = new RouteSearch(requireContext());
        routeSearch.setRouteSearchListener(this);
        viewBinding.ivBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        viewBinding.tvDrive.setOnClickListener(v -> changeType(NavigationType.DRIVE));
        viewBinding.tvBus.setOnClickListener(v -> changeType(NavigationType.BUS));
        viewBinding.tvWalk.setOnClickListener(v -> changeType(NavigationType.WALK));
        // Reads getArguments() straight away, so this fragment must be given arguments before its
        // view is built.
        planRoute();
    }

    /** New start, end or type: the route is planned again. */
    public void updateArguments(Bundle bundle) {
        // Merges into existing arguments: keys in bundle overwrite, others such as an earlier type
        // stay. Before the view exists only the arguments change, and initView plans later.
        if (getArguments() == null) {
            setArguments(bundle);
        } else {
            getArguments().putAll(bundle);
        }
        if (viewBinding != null) planRoute();
    }

    private void changeType(NavigationType type) {
        // The choice is saved in preferences as well as put into the arguments that planRoute
        // reads.
        PreferenceStore.put("routeType", type.getInt());
        getArguments().putSerializable("type", type);
        planRoute();
    }

    private void planRoute() {
        Bundle args = getArguments();
        PoiBean start = args.getParcelable("start");
        PoiBean end = args.getParcelable("end");
        NavigationType type = (NavigationType) args.getSerializable("type");
        viewBinding.tvDrive.setSelected(type == NavigationType.DRIVE);
        viewBinding.tvBus.setSelected(type == NavigationType.BUS);
        viewBinding.tvWalk.setSelected(type == NavigationType.WALK);
        // Clearing first removes the previous route and its markers, even when this plan stops
        // early.
        aMap.clear();
        // With either end missing no search starts; only a prompt is shown.
        if (start == null || end == null) {
            viewBinding.tvStartEnd.setText("");
            viewBinding.tvRouteInfo.setText("请选择起点和终点");
            return;
        }
        viewBinding.tvStartEnd.setText(start.getName() + " → " + end.getName());
        viewBinding.tvRouteInfo.setText("路线规划中...");
        routeSearch.calculateRouteAsyn(new RouteSearch.RouteQuery(new LatLonPoint(start.getLatitude(), start.getLongitude()),
                new LatLonPoint(end.getLatitude(), end.getLongitude()), routeMode(type)));
    }

    @Override
    public void onRouteSearched(RoutePath path, int errorCode) {
        // A reply can arrive after the view is destroyed; it is then dropped.
        if (viewBinding == null) return;
        if (errorCode != 1000 || path == null) {
            viewBinding.tvRouteInfo.setText("路线规划失败");
            return;
        }
        viewBinding.tvRouteInfo.setText(showRoute(aMap, path));
    }

    /** The route-search mode for a way of travel; any other type drives. */
    public static int routeMode(NavigationType type) {
        // BUS, WALK and BIKE map to their own modes; DRIVE, HISTORY and null all fall through to
        // DRIVING.
        return type == NavigationType.BUS ? RouteSearch.BUS : type == NavigationType.WALK ? RouteSearch.WALK
                : type == NavigationType.BIKE ? RouteSearch.RIDE : RouteSearch.DRIVING;
    }

    /** Draws the path and its ends on the map, centres it, and returns "全程…，约…". */
    public static String showRoute(AMap aMap, RoutePath path) {
        PolylineOptions line = new PolylineOptions().color(Color.rgb(30, 136, 229)).width(12);
        for (LatLonPoint p : path.getPolyline()) {
            LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
            line.add(latLng);
            aMap.addMarker(new MarkerOptions().position(latLng));
        }
        aMap.addPolyline(line);
        // The camera centres on the midpoint of the first two polyline points at zoom 12, so the
        // path needs at least two points or get(1) throws.
        LatLonPoint a = path.getPolyline().get(0), b = path.getPolyline().get(1);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((a.getLatitude() + b.getLatitude()) / 2,
                (a.getLongitude() + b.getLongitude()) / 2), 12));
        return "全程" + formatDistance(path.getDistance()) + "，约" + formatDuration(path.getDuration());
    }

    public static String formatDistance(float metres) {
        // Below 1000 the metres are truncated; from 1000 on, kilometres with one decimal: 850.7
        // gives "850米", 12345 gives "12.3公里".
        return metres < 1000 ? (int) metres + "米" : String.format("%.1f公里", metres / 1000);
    }

    private static String formatDuration(long seconds) {
        // Rounded to whole minutes with a floor of one: 20 s gives 1分钟, 5400 s gives 90 minutes,
        // shown as 1小时30分钟.
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** Frees the map when the host goes away. */
    public void release() {
        // Only MapView's destroy is forwarded, and only while the view still exists.
        if (viewBinding != null) viewBinding.mapView.onDestroy();
    }
}
