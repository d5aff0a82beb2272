/*
 * Runs the main map screen: it follows the device position with a "我的位置" marker, turns a map tap
 * or a marker tap into one selected place, and draws the favourites both as markers and in the
 * bottom-sheet list. Each selection goes through select(), which keeps a single selection marker
 * and hands the place and its straight-line distance to MainActivity. Place lookups are
 * asynchronous, so the tapped point waits in a field until onPoiSearched answers. initView must
 * run before the map and favourite methods, since it creates aMap, favoriteConfig and the adapter
 * they use.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.activity.MainActivity;
import com.branovik.act.adapter.FavoriteAdapter2;
import com.branovik.base.BaseFragment;
import com.branovik.bean.PoiBean;
import com.branovik.config.AppSettings;
import com.branovik.data.FavoriteConfig;
import com.branovik.map.PoiSearcher;
import com.branovik.databinding.FragmentMapBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图：我的位置、点选地点、收藏列表与地图设置。Its controls call MainActivity's hooks.
 */
public class MapFragment extends BaseFragment<FragmentMapBinding> implements View.OnClickListener,
        FavoriteAdapter2.OnItemActionListener, AMap.OnMyLocationChangeListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener {
    /** 收藏列表面板，默认收起 */
    public BottomSheetBehavior bottomSheet;
    /**
     * The map of the bound MapView, set once in initView; every marker and camera call goes
     * through it.
     */
    private AMap aMap;
    private FavoriteConfig favoriteConfig;
    private FavoriteAdapter2 favoriteAdapter;
    /**
     * Markers drawn for favourites, kept so refreshFavorites can remove them before redrawing;
     * without this list each refresh would stack another set on the map.
     */
    private final List<Marker> favoriteMarkers = new ArrayList<>();
    /**
     * myMarker marks the latest position fix and is replaced on each fix; selectedMarker marks the
     * current selection and is null when the selection is the user's own position.
     */
    private Marker myMarker, selectedMarker;
    private PoiBean selectedPoi;
    /**
     * Becomes true at the first position fix and stays true; until then startLocation only enables
     * location and does not move the camera.
     */
    private boolean located;
    /** Where the map was last tapped, while its nearby places are looked up. */
    private LatLng tapped;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_map;
    }

    private MainActivity main() {
        return (MainActivity) requireActivity();
    }

    @Override
    protected void initView() {
        // MapView's lifecycle is forwarded by hand; onCreate has to come before getMap, and
        // onResume, onPause and onDestroy below complete the set.
        viewBinding.mapView.onCreate(null);
        aMap = viewBinding.mapView.getMap();
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        favoriteConfig = new FavoriteConfig(requireActivity());
        favoriteAdapter = new FavoriteAdapter2(requireActivity(), favoriteConfig.getFavorites());
        favoriteAdapter.setOnItemActionListener(this);
        viewBinding.favoriteList.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.favoriteList.setAdapter(favoriteAdapter);
        bottomSheet = BottomSheetBehavior.from(viewBinding.layFavorite);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        for (View v : new View[]{viewBinding.tvSearch, viewBinding.tvRouteLine, viewBinding.tvTools,
                viewBinding.tvLayers, viewBinding.tvTraffic, viewBinding.tvLocation}) {
            v.setOnClickListener(this);
        }
        // Until a fix arrives, the camera opens on the position MyApplication already holds, at
        // zoom 15.
        PoiBean current = MyApplication.currentLocation;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(current.getLatitude(), current.getLongitude()), 15));
        // Needs aMap and favoriteAdapter, so it has to stay after both are created.
        refreshFavorites();
        // Without permission, MainActivity is asked to check it; onLocationPermissionGranted is
        // the hook that starts location after that.
        if (hasLocationPermission()) {
            startLocation();
        } else {
            main().verifyPermissions();
        }
    }

    @Override
    public void onClick(View v) {
        // Every control forwards to a MainActivity method; the location button goes through the
        // permission check rather than calling startLocation directly.
        if (v == viewBinding.tvSearch) {
            main().searchClick();
        } else if (v == viewBinding.tvRouteLine) {
            main().routeLine();
        } else if (v == viewBinding.tvTools) {
            main().showBottomDialogFragment();
        } else if (v == viewBinding.tvLayers) {
            main().showBottomMore(true);
        } else if (v == viewBinding.tvTraffic) {
            main().changeTraffic(null);
        } else if (v == viewBinding.tvLocation) {
            main().verifyPermissions();
        }
    }

    /** 开始定位；已定位过时回到我的位置 */
    public void startLocation() {
        // Turns on the map's own location layer, whose fixes arrive in onMyLocationChange.
        aMap.setMyLocationEnabled(true);
        if (located) moveTo(MyApplication.currentLocation);
    }

    public void onLocationPermissionGranted() {
        startLocation();
    }

    @Override
    public void onMyLocationChange(Location location) {
        MyApplication.updateLocation(location);
        PoiBean current = MyApplication.currentLocation;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The old marker is removed before the new one is added, so only one position marker
        // exists.
        if (myMarker != null) myMarker.remove();
        myMarker = aMap.addMarker(new MarkerOptions().position(latLng).title("我的位置"));
        // Only the first fix recentres the camera and notifies MainActivity; later fixes just move
        // the marker, so the user can pan freely.
        if (!located) {
            located = true;
            moveTo(current);
            main().firstLocationComplete();
        }
    }

    /** 点击地图：选中点击处附近的地点，没有时选中这个点 */
    @Override
    public void onMapClick(LatLng latLng) {
        // Empty keyword, type and city with a 100 m bound ask for any place near the tap, and page
        // size 1 asks for just one.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        PoiSearch search = new PoiSearch(requireContext(), query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 100));
        search.setOnPoiSearchListener(this);
        // Set before the search starts because onPoiSearched reads it; a second tap before the
        // reply overwrites it, and the fallback then uses the newer point.
        tapped = latLng;
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only code 1000 with at least one place selects that place; any other reply, including a
        // null result or an empty page, falls back to a place built from the tap.
        if (code == 1000 && result != null && !result.getPois().isEmpty()) {
            select(PoiSearcher.toPoiBean(result.getPois().get(0)));
            return;
        }
        PoiBean poi = new PoiBean();
        poi.setName("地图选点");
        // The fallback address is the coordinates to six decimals: a tap at 30.5, 114.25 reads
        // "30.500000, 114.250000".
        poi.setAddress(String.format("%.6f, %.6f", tapped.latitude, tapped.longitude));
        poi.setLatitude(tapped.latitude);
        poi.setLongitude(tapped.longitude);
        select(poi);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The position marker selects MyApplication.currentLocation itself, so select and
        // distanceTo recognise it by reference; favourite and selection markers carry their
        // PoiBean as the marker object, and any other marker does nothing.
        if (marker == myMarker) {
            select(MyApplication.currentLocation);
        } else if (marker.getObject() instanceof PoiBean) {
            select((PoiBean) marker.getObject());
        }
        // Returning true consumes the click, so the map's own marker handling does not also run.
        return true;
    }

    /**
     * Straight-line metres from the current position, cut to an int (1523.8 becomes 1523); -1 when
     * poi is the current-position object itself, compared by reference, not by coordinates.
     */
    private int distanceTo(PoiBean poi) {
        PoiBean current = MyApplication.currentLocation;
        if (poi == current) return -1;
        return (int) AMapUtils.calculateLineDistance(new LatLng(current.getLatitude(), current.getLongitude()),
                new LatLng(poi.getLatitude(), poi.getLongitude()));
    }

    private void select(PoiBean poi) {
        selectedPoi = poi;
        // Removing the previous selection marker keeps at most one on the map.
        if (selectedMarker != null) selectedMarker.remove();
        // The own position already has myMarker, so selecting it adds no second marker.
        selectedMarker = poi == MyApplication.currentLocation ? null
                : aMap.addMarker(new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude())).title(poi.getName()));
        // The marker carries its place, so tapping it again reselects the same PoiBean.
        if (selectedMarker != null) selectedMarker.setObject(poi);
        main().showPoiLayout(poi, distanceTo(poi));
    }

    private void moveTo(PoiBean poi) {
        // Only the centre changes; the current zoom is kept.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poi.getLatitude(), poi.getLongitude())));
    }

    /** 在地图上显示并选中这个地点 */
    private void showPoi(PoiBean poi) {
        moveTo(poi);
        select(poi);
    }

    public PoiBean getSelectedPoi() {
        return selectedPoi;
    }

    public FavoriteConfig getFavoriteManager() {
        return favoriteConfig;
    }

    /** 重画收藏点和收藏列表 */
    public void refreshFavorites() {
        // Old markers go first so a refresh never leaves duplicates; clear() then empties the list
        // for the new set.
        for (Marker m : favoriteMarkers) m.remove();
        favoriteMarkers.clear();
        List<PoiBean> favorites = favoriteConfig.getFavorites();
        for (PoiBean poi : favorites) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                    .title(poi.getName()).snippet("收藏"));
            // Lets onMarkerClick find the place behind a favourite marker.
            marker.setObject(poi);
            favoriteMarkers.add(marker);
        }
        favoriteAdapter.setData(favorites);
        favoriteAdapter.notifyDataSetChanged();
        // The empty-list hint shows only when there are no favourites.
        viewBinding.tvFavoriteEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        // The distance goes along with the place, -1 when it is the own position.
        main().routeNavigation(poi, distanceTo(poi));
    }

    @Override
    public void route(PoiBean poi) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        showPoi(poi);
    }

    @Override
    public void onDelete(PoiBean poi) {
        // Refreshing after the removal redraws both markers and list from the stored favourites.
        favoriteConfig.removeFavorite(poi);
        refreshFavorites();
    }

    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    public void setMapType(int type) {
        aMap.setMapType(type);
    }

    public int getMapType() {
        return aMap.getMapType();
    }

    public void setTilt(float tilt) {
        aMap.moveCamera(CameraUpdateFactory.changeTilt(tilt));
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        // Settings are reapplied on every resume, so changes made elsewhere show when the screen
        // returns. Map type 2 wins over style: type 2 gives satellite whatever the style, type 1
        // with style 2 gives night, anything else normal.
        aMap.setTrafficEnabled(AppSettings.isTrafficEnabled());
        aMap.setMapType(AppSettings.getMapType() == 2 ? AMap.MAP_TYPE_SATELLITE
                : AppSettings.getMapStyle() == 2 ? AMap.MAP_TYPE_NIGHT : AMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding may already be gone, so the MapView is destroyed only while it still exists.
        if (viewBinding != null) viewBinding.mapView.onDestroy();
    }

    /** A place chosen in the search or the favourites comes back with result 999 and "poi". */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or extra leaves poi null, and then nothing is shown.
        PoiBean poi = data == null ? null : data.getParcelableExtra("poi");
        if (resultCode == MainActivity.REQUEST_SEARCH && poi != null) showPoi(poi);
    }
}
