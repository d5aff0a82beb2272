/*
 * Shows the coordinates of a tapped map point with six decimals and marks it; the map starts
 * centred on the shared current position, and the activity forwards its lifecycle to the MapView.
 */
package com.branovik.act.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivitySelectLntBinding;

/**
 * 经纬度：the latitude and longitude of the point tapped on the map, marked there.
 */
public class SelectLntActivity extends BaseActivity<ActivitySelectLntBinding> implements AMap.OnMapClickListener {
    private AMap map;
    /**
     * At most one marker exists: the previous one is removed before the new one is added.
     */
    private Marker marker;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_lnt;
    }

    @Override
    protected void initView() {
        setCenterTitle("经纬度");
        viewBinding.mapView.onCreate(null);
        map = viewBinding.mapView.getMap();
        LatLng here = new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        map.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (marker != null) marker.remove();
        marker = map.addMarker(new MarkerOptions().position(latLng));
        // Six decimals, e.g. a tap at latitude 39.909 shows 纬度：39.909000.
        viewBinding.tvLatitude.setText(String.format("纬度：%.6f", latLng.latitude));
        viewBinding.tvLongitude.setText(String.format("经度：%.6f", latLng.longitude));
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
