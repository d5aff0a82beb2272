/*
 * Shows one place on an AMap map with its name, address and straight-line distance, and lets the
 * user mark it, favorite it, open street view, plan a route or start AMap turn-by-turn navigation
 * toward it. The place comes from the fragment arguments set by newInstance, or from the app-wide
 * current location if none was stored. The fragment forwards its lifecycle to the map view, turns
 * location display on in onResume and off in onPause and onDestroyView, and re-applies AppSettings
 * when the map loads and on each resume. Location fixes are written into the shared
 * MyApplication.currentLocation object, which the distance text, camera moves, route screen and
 * navigation all read. Favorite changes go through FavoriteConfig and then redraw the markers for
 * all stored favorites.
 */
package com.branovik.act.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.data.CityInfo;
import com.branovik.data.FavoriteConfig;
import com.branovik.config.AppSettings;
import com.branovik.act.activity.MyRouteActivity;
import com.branovik.act.activity.PanoramaActivity;
import com.branovik.act.activity.RouteActivity;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.common.OrientationSensor;
import com.branovik.base.BaseFragment;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.bean.event.AddSelfLogoEvent;
import com.branovik.databinding.FragmentPoiDetailBinding;
import com.branovik.tools.DensityUtils;
import com.google.android.material.snackbar.Snackbar;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.event.RefreshFavoriteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PoiDetailFragment extends BaseFragment<FragmentPoiDetailBinding> implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener,
        AMap.OnMyLocationChangeListener,
        OrientationSensor.OnOrientationListener {

    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private PoiBean poiBean;
    /**
     * Markers placed by addPoiMarker, kept so that a second mark at the same coordinates is
     * dropped; favorite markers live in poiMarkerList instead and never take part in that check.
     */
    private HashSet<Marker> poiMarkers;
    private FavoriteConfig favoriteDao;
    /**
     * True until the first usable fix arrives in onMyLocationChange, which then schedules the
     * place marker once.
     */
    private boolean firstLocation = true;
    /**
     * Set by locateMe so that the next usable fix moves the camera to the user; cleared only after
     * a fix with valid coordinates.
     */
    private boolean locatePending = false;
    private OrientationSensor orientationSensor;
    private boolean mapReady = false;

    /**
     * The bean is stored under the "poiBean" key, which initView reads back; passing null makes
     * initView fall back to MyApplication.currentLocation.
     */
    public static PoiDetailFragment newInstance(PoiBean poiBean) {
        PoiDetailFragment fragment = new PoiDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiBean", poiBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This hands the bundle to viewBinding.mapView, which receives it back in onCreateView through
        // onCreate.
        if (viewBinding.mapView != null){
            viewBinding.mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view gets the same saved state that onSaveInstanceState wrote into the bundle,
        // so it can restore itself after recreation.
        viewBinding.mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected void initView() {
        initMap();
        poiMarkers = new HashSet<>();
        favoriteDao = new FavoriteConfig(requireActivity());

        if (getArguments() != null) {
            poiBean = getArguments().getParcelable("poiBean");
            // A missing bean means the screen shows the user's own current location as the place.
            if (poiBean == null) poiBean = MyApplication.currentLocation;
        }

        viewBinding.textName.setText(poiBean.getName());
        viewBinding.tvTitle.setText(poiBean.getName());
        viewBinding.textDetail.setText(poiBean.getAddress());

        // Distance stays 0 when no current location is known, which hides the distance text below.
        int distance = 0;
        if (MyApplication.currentLocation != null) {
            distance = (int) AMapUtils.calculateLineDistance(
                    new LatLng(MyApplication.currentLocation.getLatitude(),
                            MyApplication.currentLocation.getLongitude()),
                    new LatLng(poiBean.getLatitude(),
                            poiBean.getLongitude()));
        }
        viewBinding.textDistance.setVisibility(View.VISIBLE);
        // Below 1000 m the value is shown in metres, for example 850 gives "850米"; from 1000 up
        // integer division truncates, so 2400 gives "2公里" and 1999 gives "1公里"; 0 hides the view.
        if (1000 > distance && distance > 0) {
            viewBinding.textDistance.setText(distance + "米");
        } else if (1000 <= distance) {
            viewBinding.textDistance.setText((distance / 1000) + "公里");
        } else {
            viewBinding.textDistance.setVisibility(View.GONE);
        }

        // The button's selected state is the single record of favorite status; onClick passes it
        // to toggleFavorite, which flips it on success.
        boolean isFavorite = favoriteDao.isFavorite(poiBean);
        viewBinding.textCollection.setSelected(isFavorite);
        viewBinding.textCollection.setText(isFavorite ? "已收藏" : "收藏");

        viewBinding.imageSearch.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.textStreet.setOnClickListener(this);
        viewBinding.textCollection.setOnClickListener(this);
        viewBinding.ivLocation.setOnClickListener(this);
        viewBinding.ivDrawer.setOnClickListener(this);
        viewBinding.llNavigation.setOnClickListener(this);
        viewBinding.llRoute.setOnClickListener(this);
        viewBinding.tvZoomIn.setOnClickListener(this);
        viewBinding.tvZoomOut.setOnClickListener(this);

        orientationSensor = new OrientationSensor(requireActivity());
        orientationSensor.setOnOrientationListener(this);
    }

    /**
     * Registers this fragment for map load, camera and location callbacks; the built-in
     * my-location button is turned off because ivLocation drives locateMe instead.
     */
    private void initMap() {
        aMap = viewBinding.mapView.getMap();
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.showIndoorMap(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * Adds a marker for the given place with its distance from the current location, in whole
     * metres, as the snippet, then centers the camera on the place even when the marker turns out
     * to be a duplicate.
     */
    private void addPoiMarker(PoiBean poi, boolean isCurrentLocation) {
        int distance = 0;
        if (MyApplication.currentLocation != null) {
            distance = (int) AMapUtils.calculateLineDistance(
                    new LatLng(MyApplication.currentLocation.getLatitude(),
                            MyApplication.currentLocation.getLongitude()),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
        }

        // The current-location icon is used only when isCurrentLocation is true; both callers in
        // this class pass false.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                isCurrentLocation ? R.drawable.map_location_marker : R.drawable.icon_gcoding_2);

        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                .title(poi.getName()).snippet(distance + "")
                .icon(bitmapDescriptor));
        // A place already marked keeps its one marker.
        boolean marked = false;
        // Coordinates are compared with exact double equality, and |= keeps scanning so any single
        // match is enough to count as marked.
        for (Marker m : poiMarkers) {
            marked |= m.getPosition().latitude == poi.getLatitude() && m.getPosition().longitude == poi.getLongitude();
        }
        // The new marker is added to the map first, so a duplicate has to be removed from the map
        // rather than simply skipped.
        if (marked) marker.remove();
        else poiMarkers.add(marker);

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                new LatLng(poi.getLatitude(), poi.getLongitude())
        ));
    }

    /**
     * viewBinding.mapView is resumed before super.onResume. Location display is switched back on because
     * onPause turns it off.
     */
    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);
        if (myLocationStyle != null) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            aMap.setMyLocationStyle(myLocationStyle);
        }
        applyMapSettings();
        super.onResume();
    }

    /**
     * Location display is turned off while the fragment is paused; onResume turns it back on.
     */
    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        aMap.setMyLocationEnabled(false);
        super.onPause();
    }

    /**
     * Creates the blue-dot style with a 10 000 ms update interval and the marker icon, and
     * installs it on the map; locateMe uses a non-null style as the sign that this has already
     * happened.
     */
    public void initLocationStyle(){
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(10 * 1000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * If the style already exists the camera moves at once to the last known location; otherwise
     * the style is created and the camera move waits for onMyLocationChange, which sees
     * locatePending.
     */
    public void locateMe(){
        locatePending = true;
        if (myLocationStyle != null) {
            moveCameraTo(MyApplication.currentLocation);
        } else {
            initLocationStyle();
        }
    }

    public void moveCameraTo(PoiBean poiBean){
        if (poiBean != null){
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                    poiBean.getLatitude(),
                    poiBean.getLongitude()
            )));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Runs once the map has loaded: settings first, then zoom level 17, then the location style,
     * so the style does not exist before the map is ready.
     */
    @Override
    public void onMapLoaded() {
        applyMapSettings();
        zoomToDefault();
        initLocationStyle();
    }

    /**
     * Called from onMapLoaded and from every onResume, so traffic, map type and control placement
     * follow any AppSettings change made while the fragment was away; this also undoes map type
     * changes made with ivDrawer.
     */
    private void applyMapSettings() {
        aMap.setTrafficEnabled(AppSettings.isTrafficEnabled());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);

        int mapType = AppSettings.getMapType();
        // Stored setting 2 selects the night map. Every other stored value selects the normal map.
        if (mapType == 2) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }

        // The map logo is shifted 25 dp from the left and 16 dp downward through a negative bottom
        // margin.
        aMap.getUiSettings().setLogoLeftMargin(DensityUtils.dp2px(getActivity(), 25));
        aMap.getUiSettings().setLogoBottomMargin(DensityUtils.dp2px(getActivity(), -16));
        FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The zoom control column is centered vertically and placed 10 dp in from whichever side
        // AppSettings selects.
        if (AppSettings.isControlsOnRight()) {
            scaleParams.rightMargin = DensityUtils.dp2px(getActivity(), 10);
            scaleParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            scaleParams.leftMargin = DensityUtils.dp2px(getActivity(), 10);
            scaleParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        viewBinding.getRoot().findViewById(R.id.layZoom).setLayoutParams(scaleParams);

    }

    private void zoomToDefault() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    // 存储查询到的 poiBeanList 的mark
    private List<Marker> poiMarkerList = new ArrayList<>();
    /**
     * Removes every favorite marker drawn before, then draws one centered marker for each place
     * FavoriteConfig currently returns, so repeated calls never stack markers.
     */
    public void refreshPoiMarkers(){
        if (poiMarkerList != null && !poiMarkerList.isEmpty()){
            for (Marker marker : poiMarkerList) {
                marker.remove();
            }
            poiMarkerList.clear();
        }
        // favoriteDao is null until initView runs, and in that case only the removal step happens.
        if (favoriteDao != null){
            List<PoiBean> poiBeanList = favoriteDao.getPoiList();
            if (poiBeanList != null && !poiBeanList.isEmpty()){
                for (PoiBean dbPoiBean : poiBeanList){
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(
                            R.drawable.ic_grade_point_2);
                    Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(
                            dbPoiBean.getLatitude(),
                            dbPoiBean.getLongitude()
                    )).title(dbPoiBean.getName()).snippet("")
                            .anchor(0.5f, 0.5f)
                            .icon(bitmapDescriptor));
                    poiMarkerList.add(marker);
                }
            }
        }
    }

    /**
     * isFavorite is the button's current state: true asks to delete the favorite, false asks to
     * add it, and nothing changes unless the user confirms the dialog.
     */
    private void toggleFavorite(PoiBean poiBean, boolean isFavorite) {
        if (poiBean == null) return;

        ConfirmDialog dialog = new ConfirmDialog(requireActivity())
                .setTitle(isFavorite ? "删除收藏" : "添加收藏")
                .setMessage(poiBean.getName())
                .setIcon(isFavorite ? R.mipmap.dialog_delete : R.mipmap.ic_favorite)
                .setConfirmText(isFavorite ? "删除" : "添加")
                .setCancelText("暂不")
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override public void onConfirm() {
                        // Both results start as failure, so only the branch that actually ran can
                        // make the success check true.
                        int result = 0;
                        boolean removeResult = false;
                        if (isFavorite){
                            removeResult = favoriteDao.removeFavorite(poiBean);
                        } else {
                            result = favoriteDao.addFavorite(poiBean);
                        }
                        // Add reports success as a count above 0 and remove as a boolean; on
                        // success the button flips, favorite markers are redrawn and
                        // RefreshFavoriteEvent is posted for other listeners.
                        if (result > 0 || removeResult){
                            onMessage(isFavorite ? "删除成功" : "收藏成功");
                            viewBinding.textCollection.setSelected(!isFavorite);
                            viewBinding.textCollection.setText(isFavorite ? "收藏" : "已收藏");
                            refreshPoiMarkers();
                            EventBus.getDefault().post(new RefreshFavoriteEvent());
                        } else {
                            onMessage("收藏失败，请尝试修改名称");
                        }
                    }
                    @Override public void onCancel() {}
                });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack://退出
                requireActivity().finish();
                break;
            case R.id.text_street:// 街景
                // Street view opens directly unless payment is required and the BEIDOU feature is
                // not yet usable, in which case the VIP dialog is shown instead.
                if (CacheUtils.isNeedPay()&&!CacheUtils.canUse(FeatureEnum.BEIDOU)){
                    showVipDialog();
                }else {
                    PanoramaActivity.startIntent(requireActivity(), poiBean);
                }

                break;
            case R.id.ivDrawer:// 地图图层切换
                // Steps the map type down by one and wraps at zero, so the types run 3, 2, 1, then
                // back to 3.
                int type = aMap.getMapType() - 1;
                if (type <= 0) type = 3;
                aMap.setMapType(type);
                break;
            case R.id.tvZoomIn:// 放大地图
                // Zoom in and zoom out animate one step only while the camera is still inside the
                // map's zoom limits.
                if (aMap.getMaxZoomLevel() > aMap.getCameraPosition().zoom) {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
                break;
            case R.id.tvZoomOut:// 缩小地图
                if (aMap.getMinZoomLevel() < aMap.getCameraPosition().zoom) {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
            case R.id.text_collection:// 收藏
                toggleFavorite(poiBean, viewBinding.textCollection.isSelected());
                break;
            case R.id.llNavigation:// 一起走
                startNavigation(poiBean);
                break;
            case R.id.llRoute:// 走这里
                // The route screen always starts from the shared current location and opens in
                // drive mode.
                RouteActivity.startIntent(requireActivity(), MyApplication.currentLocation, poiBean, NavigationType.DRIVE);
                break;
            case R.id.ivLocation:// 定位
                locateMe();
                break;
            case R.id.imageSearch:// 标记
                // Marks the shown place with the destination icon; a repeat tap on the same place
                // keeps one marker but still recenters the camera.
                addPoiMarker(poiBean, false);
                break;
        }
    }

    /**
     * Builds navigation from "我的位置" at the shared current location to the given place with no
     * waypoint in driving mode, or with default parameters when the place is null, then opens
     * AMap's route page using MyRouteActivity as its screen class.
     */
    private void startNavigation(PoiBean poiBean) {
        AmapNaviParams amapNaviParams;
        if (poiBean != null) {
            PoiBean currentPoiBean = MyApplication.currentLocation;
            amapNaviParams = new AmapNaviParams(
                    new Poi("我的位置", new LatLng(currentPoiBean.getLatitude(), currentPoiBean.getLongitude()), ""),
                    null,
                    new Poi(poiBean.getName(), new LatLng(poiBean.getLatitude(), poiBean.getLongitude()), ""),
                    AmapNaviType.DRIVER);
        } else {
            amapNaviParams = new AmapNaviParams();
        }

        // 配置内置发声模块播放
        amapNaviParams.setUseInnerVoice(true);
        // 配置路况显示
        amapNaviParams.setTrafficEnabled(true);
        // 配置多路径导航
        amapNaviParams.setMultipleRouteNaviMode(true);
        // 配置第二搜索按钮
        amapNaviParams.setSecondActionVisible(true);
        // 配置显示转向路口大图标
        amapNaviParams.setShowCrossImage(true);
        // 配置导航过程中路线偏好
        amapNaviParams.setRouteStrategy(10);
        // 配置路线规划页面偏好
        amapNaviParams.setShowRouteStrategyPreferenceView(true);
        AmapNaviPage.getInstance().showRouteActivity(requireActivity(), amapNaviParams, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {
                // Starting navigation posts AddSelfLogoEvent(2) for other EventBus subscribers.
                EventBus.getDefault().post(new AddSelfLogoEvent(2));
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int pageType) {
                // Only an exit reported with page type 1 posts AddSelfLogoEvent(1); any other exit
                // posts nothing.
                if (pageType == 1){
                    EventBus.getDefault().post(new AddSelfLogoEvent(1));
                }
            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }
        }, MyRouteActivity.class);
    }

    @Override
    public void onOrientationChanged(float x) {
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The coordinates are written into the shared current-location object itself, so every
        // holder of that object sees the new fix.
        if (location == null || viewBinding.mapView == null) return;

        MyApplication.currentLocation.setLongitude(location.getLongitude());
        MyApplication.currentLocation.setLatitude(location.getLatitude());
        MyApplication.currentLocation.setName("我的位置");

        // After the first usable fix and any pending locate are handled, later fixes only update
        // the shared location.
        if (firstLocation || locatePending) {
            // A fix with a latitude or longitude of 0 or Double.MIN_VALUE is rejected; both flags
            // stay set so the next fix tries again, and the user sees a message.
            if (location.getLatitude() != 0 && location.getLongitude() != 0 &&
                    location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                // A pending locate takes priority: if both flags are set, the camera moves to the
                // user and the delayed place marker is not scheduled.
                if (locatePending) {
                    // 用户点击定位按钮：立即移动到我的位置
                    moveCameraTo(MyApplication.currentLocation);
                } else if (firstLocation) {
                    // 首次定位：延迟1秒添加标记
                    viewBinding.mainLayout.postDelayed(this::markCurrentPoi, 1000);
                } else {
                    moveCameraTo(MyApplication.currentLocation);
                }

                // Accepted coordinates are saved through CityInfo, and both flags are cleared
                // together.
                CityInfo.saveLatitude(location.getLatitude());
                CityInfo.saveLongitude(location.getLongitude());
                locatePending = false;
                firstLocation = false;
            } else {
                onMessage("无法获取到位置信息，请连接网络后再试");
            }
        }
    }

    /**
     * Marks the fragment's place, not the user's position, with the destination icon and centers
     * the camera on it.
     */
    private void markCurrentPoi() {
        addPoiMarker(poiBean, false);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_poi_detail;
    }

    /**
     * Any loading indicator is hidden first, so every message also ends a pending loading state.
     */
    @Override
    public void onMessage(String message) {
        hideLoading();
        Snackbar.make(viewBinding.mainLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Location display is stopped and viewBinding.mapView destroyed before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        if (viewBinding.mapView != null){
            viewBinding.mapView.onDestroy();
        }
        super.onDestroyView();
    }
}
