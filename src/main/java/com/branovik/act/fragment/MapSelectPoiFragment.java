/*
 * Lets the user pick a place by tapping the map: each tap clears the map, marks the point and
 * searches up to 1000 m around it, and the converted results go to SelectPoiActivity. showPoi,
 * setMapSelectMode and setPoiSelected are public setters; showHint combines the two flags with the
 * place last passed to showPoi.
 */
package com.branovik.act.fragment;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.activity.SelectPoiActivity;
import com.branovik.base.BaseFragment;
import com.branovik.bean.PoiBean;
import com.branovik.map.PoiSearcher;
import com.branovik.databinding.FragmentPoiSelecteBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点: a tap on the map looks up the places near that spot and hands them to the hosting
 * SelectPoiActivity's result list. The place shown from the list gets a marker.
 */
public class MapSelectPoiFragment extends BaseFragment<FragmentPoiSelecteBinding>
        implements AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {
    /** 附近地点的范围（米） */
    private static final int NEARBY_RADIUS = 1000;
    private AMap aMap;
    /**
     * The place last passed to showPoi; the hint can only name a place once this is set.
     */
    private PoiBean shownPoi;
    /**
     * True by default, so the hint shows before any mode is set.
     */
    private boolean selectMode = true;
    private boolean poiSelected;

    public static MapSelectPoiFragment newInstance() {
        return new MapSelectPoiFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_poi_selecte;
    }

    @Override
    protected void initView() {
        viewBinding.mapView.onCreate(null);
        aMap = viewBinding.mapView.getMap();
        aMap.setOnMapClickListener(this);
        PoiBean me = MyApplication.currentLocation;
        // Opens on the last known position at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(me.getLatitude(), me.getLongitude()), 16));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing drops the marker of any earlier tap or shown place, so one marker is left.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        // No page size is set, so the search's default page applies.
        PoiSearch search = new PoiSearch(requireContext(), new PoiSearch.Query("", "", ""));
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), NEARBY_RADIUS));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // A reply after detaching is dropped, since requireActivity would throw.
        if (!isAdded()) return;
        List<PoiBean> pois = new ArrayList<>();
        for (PoiItem item : result.getPois()) pois.add(PoiSearcher.toPoiBean(item));
        // An empty result still reaches the activity, after the message.
        if (pois.isEmpty()) onMessage("附近没有找到地点，请点击其他位置");
        ((SelectPoiActivity) requireActivity()).setPoiList(0, pois);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    /** In select mode the hint asks for a tap on the map. */
    public void setMapSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        showHint();
    }

    public void showPoi(PoiBean poi) {
        shownPoi = poi;
        LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng).title(poi.getName()));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /** A selected place is named in the hint. */
    public void setPoiSelected(boolean selected) {
        poiSelected = selected;
        showHint();
    }

    private void showHint() {
        // selectMode false and poiSelected true with no shownPoi hide the hint; once shownPoi is
        // set, it reads "已选择：" followed by the name.
        boolean named = poiSelected && shownPoi != null;
        viewBinding.tvHint.setText(named ? "已选择：" + shownPoi.getName() : "点击地图选择位置");
        viewBinding.tvHint.setVisibility(named || selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only done while the binding still exists.
        if (viewBinding != null) viewBinding.mapView.onDestroy();
    }
}
