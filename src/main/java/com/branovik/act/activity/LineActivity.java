/*
 * Lets the user measure on the map: each map tap appends a point to one list, the clear button
 * empties it, and after each change show() redraws everything from that list. The intent flag read
 * at start fixes the mode for the screen's life, choosing between the summed length of the path
 * and the area of the polygon. The MapView's lifecycle calls are forwarded from the activity's own
 * onResume, onPause and onDestroy.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityLineBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 测距离 / 测面积：each tap on the map adds a point; the length of the line through them, or the
 * area they enclose, is shown. Clear drops all points.
 */
public class LineActivity extends BaseActivity<ActivityLineBinding> implements AMap.OnMapClickListener, View.OnClickListener {
    /**
     * Kept in tap order; that order decides which points are joined and how the polygon is shaped.
     */
    private final List<LatLng> points = new ArrayList<>();
    private boolean distance;
    private AMap map;

    /**
     * @param distance true 测距离, false 测面积
     */
    public static void startIntent(Context context, boolean distance) {
        context.startActivity(new Intent(context, LineActivity.class).putExtra("distance", distance));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_line;
    }

    @Override
    protected void initView() {
        // Defaults to distance mode when the extra is missing.
        distance = getIntent().getBooleanExtra("distance", true);
        setCenterTitle(distance ? "测距离" : "测面积");
        // No saved state is handed to the map view, so the camera and drawings start fresh each
        // time the activity is created.
        viewBinding.mapView.onCreate(null);
        map = viewBinding.mapView.getMap();
        // Centres on the shared current position, which MyApplication fills in onCreate with at
        // least a default.
        LatLng here = new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        map.setOnMapClickListener(this);
        viewBinding.btnClear.setOnClickListener(this);
        show();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        points.add(latLng);
        show();
    }

    @Override
    public void onClick(View v) {
        points.clear();
        show();
    }

    /** Draws the points and the line through them (closed for an area), then the result. */
    private void show() {
        // Everything is cleared and rebuilt from the list, so markers never pile up and a clear
        // leaves an empty map.
        map.clear();
        for (LatLng p : points) map.addMarker(new MarkerOptions().position(p));
        List<LatLng> line = new ArrayList<>(points);
        // In area mode with three or more points, the first point is appended again to close the
        // outline; with two points only the plain segment is drawn.
        if (!distance && points.size() > 2) line.add(points.get(0));
        if (line.size() > 1) map.addPolyline(new PolylineOptions().addAll(line).color(Color.RED).width(6));
        if (points.isEmpty()) {
            viewBinding.tvResult.setText("点击地图添加点");
        } else if (distance) {
            double m = 0;
            // Sums the straight distances between consecutive points; a single point gives 0.0米.
            for (int i = 1; i < points.size(); i++) m += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
            // Switches unit at 1000 m: 850 m shows 距离：850.0米, 2345 m shows 距离：2.35公里.
            viewBinding.tvResult.setText(m < 1000 ? String.format("距离：%.1f米", m) : String.format("距离：%.2f公里", m / 1000));
        } else {
            // Area in square metres of the polygon through the points in tap order.
            double a = AMapUtils.calculateArea(points);
            // Switches unit at one square kilometre: 2500000 m² shows 面积：2.50平方公里.
            viewBinding.tvResult.setText(a < 1e6 ? String.format("面积：%.1f平方米", a) : String.format("面积：%.2f平方公里", a / 1e6));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        viewBinding.mapView.onDestroy();
        super.onDestroy();
    }
}
