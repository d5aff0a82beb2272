/*
 * Runs the app's main screen. It keeps five tab fragments in one container and switches between
 * them by hiding and showing, and it adds two bottom sheets (POI details and a map-settings
 * panel), a drawer, and the location-permission flow. Most actions go through shownMap(), which
 * picks the visible map tab. They use MyApplication.currentLocation as the start point for routes,
 * navigation and sharing. Search and favourite screens are started with REQUEST_SEARCH, and their
 * results are passed on to the shown map. initView must run first, because it registers EventBus,
 * creates the sheets and picks the first tab; onDestroy unregisters EventBus and stops location.
 */
package com.branovik.act.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.permission.request.PermissionCallback;
import com.permission.request.PermissionRequest;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.config.AppSettings;
import com.branovik.act.activity.amaproute.RideRouteActivity;
import com.branovik.act.activity.amaproute.WalkRouteActivity;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.act.dialog.LoginGuideDialog;
import com.branovik.act.fragment.BottomSheetMoreFragment;
import com.branovik.act.fragment.BottomSheetToolFragment;
import com.branovik.act.fragment.MapFragment;
import com.branovik.act.fragment.MapFragment2;
import com.branovik.act.fragment.MineFragment;
import com.branovik.act.fragment.NearFragment;
import com.branovik.act.fragment.WorldFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.bean.SearchType;
import com.branovik.bean.event.AddSelfLogoEvent;
import com.branovik.dashang.DashangHelper;
import com.branovik.databinding.ActivityMainBinding;
import com.branovik.tools.PermissionGrantChecker;
import com.branovik.tools.PreferenceStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.event.RefreshFavoriteEvent;
import com.viewstreetvr.net.net.event.ResetLoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the settings panel, the drawer items and the route buttons, and
 * listens to the drawer so user info is refreshed whenever it opens.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener, DrawerLayout.DrawerListener {

    /**
     * Only permission results with this code start location on the shown map; results with any
     * other code go to the superclass.
     */
    private static final int REQUEST_LOCATION = 101; // request code
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    /**
     * Used as the request code when search and favourites are launched, and also compared against
     * the result code in onActivityResult.
     */
    public static final int REQUEST_SEARCH = 999;
    /**
     * Holds the data string of the launching intent. When it equals "search",
     * firstLocationComplete opens the search screen.
     */
    private String mTypeShortcuts;

    /**
     * Time of the last back press that showed the exit tip. It starts at 0, so the first back
     * press always shows the tip.
     */
    private long backTime;

    /**
     * Each tab fragment stays null until its tab is first chosen; setCurrentIndex then creates it
     * and adds it once, and reuses it afterwards.
     */
    private MapFragment mapFragment;
    private WorldFragment worldFragment;
    private NearFragment nearFragment;
    private MineFragment mineFragment;
    private MapFragment2 mapFragmentNew;

    /**
     * Set in initView, before the first setCurrentIndex call needs it.
     */
    private FragmentManager fragmentManager;
    /**
     * Current 3D state. It changes only through setAMapAngle and starts as false (2D).
     */
    private boolean isLookAngle;

    /**
     * bottomSheetPoi shows the selected POI and bottomSheetSetting holds the map-type and angle
     * panel. Both are created hidden in initBottomSheet, and showing one closes the other where
     * the code handles it.
     */
    private BottomSheetBehavior bottomSheetPoi, bottomSheetSetting;
    /**
     * 退出App
     */
    public static boolean isExit = false;

    /**
     * 底部弹出
     */
    private BottomSheetToolFragment bottomSheetToolFragment;

    /** 定位: once location is allowed, the device's fixes keep the current position on any tab. */
    private AMapLocationClient locationClient;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returning true consumes the long press, so the bottom-navigation items it is attached to do
     * nothing on long press.
     */
    private View.OnLongClickListener disableLongClick = view -> true;

    private void initUiConfig() {
        // This re-applies the saved traffic setting to the map. It does nothing until a map tab
        // exists.
        if (shownMap() != null) {
            shownMap().setTrafficEnabled(AppSettings.isTrafficEnabled());
        }
    }



    /**
     * Keeps the intent's data string only when the intent has one; otherwise mTypeShortcuts stays
     * null and no shortcut action runs.
     */
    private void initIntent() {
        if (getIntent() != null && getIntent().getDataString() != null) {
            mTypeShortcuts = getIntent().getDataString();
        }
    }

    /**
     * Both sheets start hidden. Their callbacks tie extra effects to the hidden state: the POI
     * sheet clears its listeners, and the settings sheet switches the content background.
     */
    private void initBottomSheet() {
        bottomSheetPoi = BottomSheetBehavior.from(viewBinding.layPoi);
        bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetPoi.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // When the user swipes the POI sheet away, this goes through the same close path
                // as a null POI, so the panorama and favourite listeners are dropped.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showPoiLayout(null, -1);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        bottomSheetSetting = BottomSheetBehavior.from(viewBinding.laySetting);
        bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetSetting.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // While the settings sheet is shown in any state other than hidden, the content
                // area gets a blue background; it goes back to transparent only once the sheet is
                // fully hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById(R.id.lay_content)
                            .setBackgroundColor(getResources().getColor(android.R.color.transparent));
                } else {
                    findViewById(R.id.lay_content)
                            .setBackgroundColor(getResources().getColor(R.color.blue));
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    /**
     * 弹出Poi信息，并更新距离
     * @param poi 传null值关闭详情页
     * @param distance 距离(米)
     */
    public void showPoiLayout(PoiBean poi, int distance) {
        // A non-null POI expands the detail sheet and rebinds its buttons to that POI; null hides
        // it. Every call replaces the old listeners, so they never refer to an earlier POI.
        if (poi != null) {
            // The settings panel is closed only if fully expanded, so the two sheets do not cover
            // each other.
            if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The favourite state can be read only from a map tab's FavoriteManager. With no map
            // tab, the collect button keeps whatever state it last had.
            if (shownMap() != null) {
                boolean isFavorite = shownMap().getFavoriteManager().isFavorite(poi);
                viewBinding.tvCollect.setSelected(isFavorite);
                viewBinding.tvCollect.setText(isFavorite ? "已收藏" : "收藏");
            }
            viewBinding.tvName.setText(poi.getName());
            viewBinding.tvAddress.setText(poi.getAddress());
            viewBinding.tvDistance.setVisibility(View.VISIBLE);
            // Distance formatting works like this: 1 to 999 shows metres (for example 350 gives
            // "350米"); 1000 and above shows whole kilometres by integer division (1500 gives
            // "1公里", 2999 gives "2公里"); 0 or negative hides the text.
            if (1000 > distance && distance > 0) {
                viewBinding.tvDistance.setText(distance + "米");
            } else if (1000 <= distance) {
                viewBinding.tvDistance.setText((distance / 1000) + "公里");
            } else {
                viewBinding.tvDistance.setVisibility(View.GONE);
            }
            // For the POI that stands for the user's own position, the distance text is replaced
            // by accuracy and altitude, and each part is added only when it is non-zero. For
            // example, an accuracy of 12.7 and an altitude of 0 give "精度12米以内".
            if ("我的位置".equals(poi.getName())) {
                String text = "";
                if (poi.getAccuracy() > 0) {
                    text += "精度" + (int)poi.getAccuracy() + "米以内";
                }
                if (poi.getAltitude() != 0) {
                    text += "  海拔" + (int)poi.getAltitude() + "米";
                }
                viewBinding.tvDistance.setText(text);
                viewBinding.tvDistance.setVisibility(View.VISIBLE);
            }

            viewBinding.tvPanorama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the app needs payment and the BEIDOU feature is not available to the
                    // user, the VIP dialog is shown instead of opening the panorama.
                    if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        showVipDialog();
                    } else {
                        PanoramaActivity.startIntent(MainActivity.this, poi);
                    }
                }
            });
            viewBinding.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFavorite(poi, view.isSelected());
                }
            });
        } else {
            // Closing also removes the click listeners, so a hidden sheet keeps no reference to
            // the last POI.
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
            viewBinding.tvPanorama.setOnClickListener(null);
            viewBinding.tvCollect.setOnClickListener(null);
        }
    }

    /**
     * 导航
     * @param poi 目的地
     * @param distance 距离(米)
     */
    public void routeNavigation(PoiBean poi, int distance) {
        // Without coarse location permission, the explanation dialog is shown instead and no route
        // is started.
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Mode mapping: 0 picks WALK up to 1000 metres and DRIVE beyond that (800 gives WALK, 1200
        // gives DRIVE), 1 is WALK, 2 is BUS, 3 is BIKE and 4 is DRIVE. Any other value keeps
        // HISTORY.
        int mode = AppSettings.getNavigationMode();
        NavigationType naviType = NavigationType.HISTORY;
        if (mode == 0) {
            if (distance <= 1000) {
                naviType = NavigationType.WALK;
                bundle.putSerializable("typeNavi", NavigationType.WALK);
            } else {
                naviType = NavigationType.DRIVE;
                bundle.putSerializable("typeNavi", NavigationType.DRIVE);
            }
        } else if (mode == 1) {
            naviType = NavigationType.WALK;
            bundle.putSerializable("typeNavi", NavigationType.WALK);
        } else if (mode == 3) {
            naviType = NavigationType.BIKE;
            bundle.putSerializable("typeNavi", NavigationType.BIKE);
        } else if (mode == 4) {
            naviType = NavigationType.DRIVE;
            bundle.putSerializable("typeNavi", NavigationType.DRIVE);
        } else if (mode == 2) {
            naviType = NavigationType.BUS;
            bundle.putSerializable("typeNavi", NavigationType.BUS);
        }
        if (MyApplication.currentLocation != null) {
            bundle.putParcelable("start", MyApplication.currentLocation);
        }
        bundle.putParcelable("start", MyApplication.currentLocation);
        bundle.putParcelable("end", poi);
        // The chosen type, the current location and the destination are passed directly to
        // routeLine.
        routeLine(naviType, MyApplication.currentLocation, poi);
    }


    /**
     *
     * 弹出收藏/取消收藏 弹框
     * @param poi 收藏点
     * @param isFavorite true删除
     */
    private void addFavorite(PoiBean poi, boolean isFavorite) {
        // A null POI shows no dialog at all.
        if (poi == null) {
            return;
        }
        // The second parameter is the collect button's selected state, so an already-favourited
        // POI gets a delete dialog and any other POI gets an add dialog.
        new ConfirmDialog(this).setTitle(isFavorite ? "删除收藏" : "添加收藏").setMessage(poi.getName())
                .setIcon(isFavorite ? R.mipmap.dialog_delete : R.mipmap.ic_favorite).setConfirmText(isFavorite ? "删除" : "添加").setCancelText("暂不")
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        int id = 0;
                        boolean result = false;
                        // With no map tab shown, nothing is added or removed, and the failure
                        // message appears.
                        if (shownMap() != null) {
                            if (isFavorite) {
                                result = shownMap().getFavoriteManager().removeFavorite(poi);
                            } else {
                                result = id > 0;
                                id = shownMap().getFavoriteManager().addFavorite(poi);
                            }
                        }
                        // Success is judged from the result of removeFavorite or from the id
                        // returned by addFavorite. An id of 0 or less together with a false result
                        // counts as failure.
                        if (id <= 0 && !result) {
                            onMessage("收藏失败，请尝试修改名称");
                        } else {
                            // On success, both map tabs redraw their favourites, and the collect
                            // button flips to the new state without reopening the sheet.
                            refreshFavorite(null);
                            onMessage(isFavorite ? "删除成功" : "收藏成功");
                            viewBinding.tvCollect.setSelected(!isFavorite);
                            viewBinding.tvCollect.setText(isFavorite ? "收藏" : "已收藏");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    private void shareMyLocation() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");
        // Builds the shared text from the current location's latitude and longitude, which assumes
        // MyApplication.currentLocation is already set.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "我在这里 " + "http://maps.google.com/maps?q=" + MyApplication.currentLocation.getLatitude()
                + "," + MyApplication.currentLocation.getLongitude());
        // Launches the system share chooser with the new-task flag.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "分享"));
    }

    /**
     * Unlike checkPermission, this needs both coarse and fine location before it starts map
     * location.
     */
    public void verifyPermissions() {
        int coarsePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // When both are granted, location starts only if a map tab exists; otherwise the denied
        // path below rate-limits the explanation dialog.
        if (coarsePermission == PackageManager.PERMISSION_GRANTED && finePermission == PackageManager.PERMISSION_GRANTED) {
            if (shownMap() != null) {
                shownMap().startLocation();
            }
        } else {
            long lastTime = (long) PreferenceStore.get("permissionTime", 0L);
            // 12 * 3600 * 1000 = 43,200,000 ms, which is 12 hours and fits in an int. The
            // explanation dialog comes on the first ask and is re-offered at most once per 12 hours.
            // The stored time is refreshed only when the dialog is actually shown.
            if (System.currentTimeMillis() - lastTime > 12 * 3600 * 1000) {
                showPermissionDialog();
                PreferenceStore.put("permissionTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * The explanation dialog asks for both location permissions only after the user confirms. The
     * negative button just closes it.
     */
    public void showPermissionDialog() {
        showAlertDialog("权限申请", "感谢使用，地图功能需要申请位置权限，用于获取位置信息，否则您无法正常使用，谢谢您的支持。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request goes through the permission library's callback rather than
                // onRequestPermissionsResult, so REQUEST_LOCATION is not involved on this path.
                PermissionRequest.with(MainActivity.this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant counts as failure, and the user is told to
                                // enable location in the app's details.
                                if (!all) {
                                    Toast.makeText(MainActivity.this, "获取权限失败，请到应用详情开启位置权限", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // On a full grant, both the map tab's location and the shared
                                // location client are started, so MyApplication.currentLocation is
                                // kept up to date.
                                if (shownMap() != null) {
                                    shownMap().startLocation();
                                }
                                startLocationClient();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean all) {
                                // Only when the library reports the flag on a denial does it open
                                // its permission page with the denied list; other denials are
                                // ignored.
                                if (all) {
                                    PermissionRequest.startPermissionActivity(MainActivity.this, permissions);
                                }
                            }
                        });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The grant check must pass for every entry in grantResults before location starts.
        if (requestCode == REQUEST_LOCATION) {
            if (PermissionGrantChecker.isAllGranted(grantResults)) {
                if (shownMap() != null) {
                    shownMap().startLocation();
                    shownMap().onLocationPermissionGranted();
                }
            } else {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLoginEvent(final ResetLoginEvent event) {
        // Only a failed login reset shows the dialog telling the user to restart. A null event or
        // a successful one does nothing.
        if (event != null && !event.isSuccess()) {
            showAlertDialog("提示", "获取数据失败，请退出应用重新进入！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, null);
        }
    }

    /**
     * Called both by EventBus on the main thread and directly from addFavorite with null; the
     * event itself is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorite(final RefreshFavoriteEvent event) {
        // Both map tabs show the favourites, so both are redrawn.
        for (MapFragment map : new MapFragment[]{mapFragment, mapFragmentNew}) {
            if (map != null) {
                map.refreshFavorites();
            }
        }
    }

    @Override
    public boolean isUserADControl() {return true;}

    // Listeners

    /**
     * 切换地图类型，true为卫星图
     */
    public void changeMapType(boolean satellite) {
        // The panel highlight is updated first, so the choice shows even when no map tab exists.
        initMapType(satellite);
        if (shownMap() != null) {
            if (!satellite) {
                // In non-satellite mode, the night map is used when the saved map style is 2;
                // otherwise the normal map is used.
                if (AppSettings.getMapStyle() == 2) {
                    shownMap().setMapType(AMap.MAP_TYPE_NIGHT);
                } else {
                    shownMap().setMapType(AMap.MAP_TYPE_NORMAL);
                }
            } else {
                shownMap().setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        }
        // The choice is saved even when no map tab is shown, so it applies once the map exists.
        AppSettings.setSatellite(satellite);
    }

    /**
     * 设置视角模式，true为3D，false为2D
     * @param isLookAngle
     */
    private void setAMapAngle(boolean isLookAngle) {
        initAMapAngle(isLookAngle);
        // The flag is stored before the tilt is applied, so isLookAngle reports the new mode even
        // though the tilt call below needs a shown map.
        this.isLookAngle = isLookAngle;
        if (isLookAngle) {//当前为3D模式
            // 3D mode tilts the camera 45 degrees and 2D sets it flat. The shown map is dereferenced
            // without a check, so callers must make sure it exists.
            shownMap().setTilt(45.0F);
        } else {//当前为2D模式
            shownMap().setTilt(0.0F);
        }
    }

    public boolean isLookAngle() {
        return isLookAngle;
    }

    /**
     * True means any map type other than normal or night, which here is satellite. It is false
     * whenever no map tab is shown.
     */
    public boolean getMapType(){
        return shownMap() != null &&
                shownMap().getMapType() != AMap.MAP_TYPE_NORMAL &&
                shownMap().getMapType() != AMap.MAP_TYPE_NIGHT;
    }

    /**
     * This only updates the more panel: normal and satellite are marked as opposites, with the
     * selected one in the highlight colour.
     */
    public void initMapType(boolean satellite){
        if (!satellite){
            viewBinding.layMore.ivSatellite.setSelected(false);
            viewBinding.layMore.tvSatellite.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.tvNormal.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.layMore.ivNormal.setSelected(true);
        }else {
            viewBinding.layMore.ivSatellite.setSelected(true);
            viewBinding.layMore.tvSatellite.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.layMore.tvNormal.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.ivNormal.setSelected(false);
        }
    }

    /**
     * This updates only the angle panel; the camera tilt is set in setAMapAngle.
     */
    public void initAMapAngle(boolean isLookAngle){
        if (isLookAngle){//当前为3D模式
            viewBinding.layMore.ivAngle.setSelected(true);
            viewBinding.layMore.tvAngle.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.layMore.tvAngle.setText("俯视3D");
        }else {//当前为2D模式
            viewBinding.layMore.ivAngle.setSelected(false);
            viewBinding.layMore.tvAngle.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.tvAngle.setText("平视角度");
        }
    }

    /**
     * 切换视角
     */
    private void changeAngle(boolean checked) {
        // This overload takes the target mode from the caller (the panel click), while the
        // no-argument changeAngle flips the stored flag.
        if (shownMap() != null) {
            setAMapAngle(checked);
        }
    }

    /**
     * 切换实时路况
     */
    public void changeTraffic(MenuItem menuItem) {
        // With no map tab shown, nothing toggles and nothing is saved.
        if (shownMap() != null) {
            // The new value is the opposite of what the map currently shows, not of the saved
            // setting.
            boolean traffic = !shownMap().isTrafficEnabled();
            shownMap().setTrafficEnabled(traffic);
            if (menuItem != null) {
                menuItem.setChecked(traffic);
            }
            AppSettings.setTrafficEnabled(traffic);
        }
        // Re-applies the saved setting to the shown map; after a toggle it is the same value just
        // set.
        initUiConfig();
    }

    // Callbacks

    @Override
    public void onMessage(String message) {
        // Any progress indicator is hidden before the message, so a failed operation does not
        // leave a spinner over the Snackbar.
        hideProgress();
        Snackbar.make(viewBinding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 首次定位成功
     */
    public void firstLocationComplete() {
        // Opens the same city search that gotoSearch opens, but only for the "search" shortcut,
        // and without a permission check.
        if ("search".equals(mTypeShortcuts)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", SearchType.CITY);
            bundle.putString("from", "MainActivity");
            Intent intent = new Intent(this, SearchAddressActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SEARCH);
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Opening the drawer is the only trigger for refreshUserInfo.
        refreshUserInfo();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is against the result code, so a returning screen must set REQUEST_SEARCH as
        // its result for anything to happen. When that holds, the drawer is closed first so the
        // map is visible.
        if (REQUEST_SEARCH == resultCode) {
            if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
            }
            onActivityResultBundle(requestCode, resultCode, data);
        }
    }

    public void onActivityResultBundle(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded without extras. Otherwise the whole intent goes to the shown map once
        // that fragment exists.
        if (data != null && data.getExtras() != null) {
            PoiBean selected = data.getExtras().getParcelable("poi");
            ArrayList<PoiBean> poiAll = data.getExtras().getParcelableArrayList("poiAll");
            int position = data.getExtras().getInt("position");
            if (shownMap() != null) {
                shownMap().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void setCurrentIndex(int index) {
        // Every tab is hidden first, and then only the chosen one is added or shown, so exactly
        // one created tab is visible after the commit.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        // Index 0 is the world tab, 1 is the first map, 2 is nearby, 3 is the profile and 4 is the
        // second map. Any other index leaves every tab hidden.
        switch (index) {
            case 0://世界
                if (worldFragment == null) {
                    worldFragment = new WorldFragment();
                    ft.add(R.id.lay_content, worldFragment, "worldFragment");
                } else {
                    ft.show(worldFragment);
                }
                break;
            case 1://地图
                if (mapFragment == null) {
                    mapFragment = MapFragment.newInstance();
                    ft.add(R.id.lay_content, mapFragment, "mapFragment");
                } else {
                    ft.show(mapFragment);
                }
                break;
            case 2://附近
                if (nearFragment == null) {
                    nearFragment = new NearFragment();
                    ft.add(R.id.lay_content, nearFragment, "nearFragment");
                } else {
                    ft.show(nearFragment);
                }
                break;
            case 3://个人中心
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.lay_content, mineFragment, "mineFragment");
                } else {
                    ft.show(mineFragment);
                }
                break;
            case 4://地图2.0
                if (mapFragmentNew == null) {
                    mapFragmentNew = new MapFragment2();
                    ft.add(R.id.lay_content, mapFragmentNew, "mapFragmentNew");
                } else {
                    ft.show(mapFragmentNew);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // change can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /** The map tab that is shown: 地图2.0 when it is, else 地图 (null until that tab is opened). */
    private MapFragment shownMap() {
        return mapFragmentNew != null && !mapFragmentNew.isHidden() ? mapFragmentNew : mapFragment;
    }

    /**
     * Only tabs already created are hidden; null tabs are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (null != mapFragment) {
            ft.hide(mapFragment);
        }
        if (null != mineFragment) {
            ft.hide(mineFragment);
        }
        if (null != nearFragment) {
            ft.hide(nearFragment);
        }
        if (null != worldFragment) {
            ft.hide(worldFragment);
        }
        if (null != mapFragmentNew) {
            ft.hide(mapFragmentNew);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean isSelect = false;
            // Menu items map to indexes like this: navigation_map goes to 0, navigation_map_new to
            // 4, navigation_near to 1, navigation_tool to 2 and navigation_me to 3. An unknown id
            // returns false, so the item is not selected.
            switch (item.getItemId()) {
                case R.id.navigation_map:
                    setCurrentIndex(0);
                    isSelect = true;
                    break;
                case R.id.navigation_map_new://地图2.0
                    setCurrentIndex(4);
                    isSelect = true;
                    break;
                case R.id.navigation_near:
                    setCurrentIndex(1);
                    isSelect = true;
                    break;
                case R.id.navigation_tool:
                    setCurrentIndex(2);
                    isSelect = true;
                    break;
                case R.id.navigation_me:
                    setCurrentIndex(3);
                    isSelect = true;
                    break;
            }
            return isSelect;
        }
    };

    /**
     * 显示或关闭更多底部面板
     * @param show 是否显示
     */
    public void showBottomMore(boolean show) {
        // The sheet view is made visible before expanding. Hiding changes only the state and
        // leaves the view visible.
        if (show) {
            viewBinding.laySetting.setVisibility(View.VISIBLE);
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void showBottomDialogFragment() {
        // The isAdded guard keeps the same dialog fragment from being shown twice, and the
        // matching guard below keeps it from being dismissed when it is not shown.
        if (!bottomSheetToolFragment.isAdded()) {
            bottomSheetToolFragment.show(getSupportFragmentManager(), BottomSheetMoreFragment.class.getSimpleName());
        }
    }

    public void hideBottomDialogFragment() {
        if (bottomSheetToolFragment.isAdded()) {
            bottomSheetToolFragment.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag follows the saved setting on every resume, so a change made in
        // settings takes effect when the user returns.
        if (AppSettings.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        initUiConfig();
        // Starting location again on resume covers a permission granted elsewhere, for example on
        // the system settings page.
        startLocationClient();
        DashangHelper.showDashangDialogIfDue(this);
    }

    private void startLocationClient() {
        // Without coarse location permission, no client is created.
        if (!checkPermission()) {
            return;
        }
        try {
            // One client is created lazily and reused. Its fixes go to
            // MyApplication.updateLocation, so they update the app-wide current location and not a
            // single tab.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                locationClient.setLocationListener(MyApplication::updateLocation);
            }
            // The isStarted check keeps repeated resumes from restarting a client that is already
            // running.
            if (!locationClient.isStarted()) {
                locationClient.startLocation();
            }
        } catch (Exception e) {
            // Any exception from creating or starting the client is printed and dropped, so the
            // screen keeps working without location updates.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Registration happens here, and unregistration happens in onDestroy, which keeps the
        // pairing to one per activity instance.
        EventBus.getDefault().register(this);

        //底部弹出
        bottomSheetToolFragment = new BottomSheetToolFragment();

        // Created before any tab is chosen, because the tool sheet and the navigation listener are
        // used by later steps.
        viewBinding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The long-press blocker is attached to these four items only.
        viewBinding.navigation.findViewById(R.id.navigation_map).setOnLongClickListener(disableLongClick);
        viewBinding.navigation.findViewById(R.id.navigation_near).setOnLongClickListener(disableLongClick);
        viewBinding.navigation.findViewById(R.id.navigation_tool).setOnLongClickListener(disableLongClick);
        viewBinding.navigation.findViewById(R.id.navigation_me).setOnLongClickListener(disableLongClick);

        // Must be set before the setCurrentIndex call at the end of this method.
        fragmentManager = getSupportFragmentManager();

        findViewById(R.id.llMore1).setOnClickListener(this);
        findViewById(R.id.llMore2).setOnClickListener(this);
        findViewById(R.id.llMore3).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);

        findViewById(R.id.tvFavorite).setOnClickListener(this);
        findViewById(R.id.tvUserCenter).setOnClickListener(this);
        findViewById(R.id.tvOffLineMap).setOnClickListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvDashang).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        viewBinding.tvRoute.setOnClickListener(this);
        viewBinding.tvNavigation.setOnClickListener(this);
        viewBinding.drawerLayout.addDrawerListener(this);

        // Both panels start from defaults: the angle flag is still false, and getMapType returns
        // false because no map tab exists yet.
        initAMapAngle(isLookAngle());
        initMapType(getMapType());

        // The sheets must exist before the delayed showPoiLayout call below, which reads them.
        initBottomSheet();

        //刷新默认poi面板
        viewBinding.layMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after setup and hides the POI sheet through the normal close
                // path, clearing its listeners.
                showPoiLayout(null, -1);
            }
        }, 1000);

        // Read before the first tab is created, so the shortcut type is known when the first
        // location fix arrives.
        initIntent();

        // When payment is needed, the world tab starts and navigation_map stays visible. Otherwise
        // the second map tab starts and navigation_map is hidden.
        if (CacheUtils.isNeedPay()) {
            setCurrentIndex(0);
            viewBinding.navigation.getMenu().findItem(R.id.navigation_map).setChecked(true);
        } else {
            setCurrentIndex(4);
            viewBinding.navigation.getMenu().findItem(R.id.navigation_map_new).setChecked(true);
        }
        viewBinding.navigation.getMenu().findItem(R.id.navigation_map).setVisible(CacheUtils.isNeedPay());
    }


    private void refreshUserInfo() {
    }

    private void startNavigation(PoiBean sPoi, PoiBean ePoi) {
        // Both ends are needed; a missing start (no location yet) or a missing selected POI only
        // shows a toast.
        if (sPoi == null || ePoi == null) {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng startL = new NaviLatLng(sPoi.getLatitude(), sPoi.getLongitude());
        NaviLatLng endL = new NaviLatLng(ePoi.getLatitude(), ePoi.getLongitude());
        // The type is fixed at DRIVE, so only the in-app driving route page opens, and the walk
        // and bike branches are not reached.
        NavigationType naviType = NavigationType.DRIVE;
        switch (naviType) {
            case WALK:
                WalkRouteActivity.startIntent(this, startL, endL);
                break;
            case BIKE:
                RideRouteActivity.startIntent(this, startL, endL);
                break;
            case DRIVE:
                // Builds driving parameters from the two POIs with no waypoint. The extra settings
                // turn on traffic, multiple routes, cross images and the strategy preference view.
                AmapNaviParams params = new AmapNaviParams(new Poi(sPoi.getName(), new LatLng(sPoi.getLatitude(), sPoi.getLongitude()), "")
                        , null, new Poi(ePoi.getName(), new LatLng(ePoi.getLatitude(), ePoi.getLongitude()), ""), AmapNaviType.DRIVER);
                // 使用内置语音播报
                params.setUseInnerVoice(true);
                params.setTrafficEnabled(true);
                params.setMultipleRouteNaviMode(true);
                params.setSecondActionVisible(true);
                params.setShowCrossImage(true);
                params.setRouteStrategy(10);
                params.setShowRouteStrategyPreferenceView(true);

                // Of the callbacks, only onStartNavi and onExitPage act; the view getters return
                // null, so the library's default views are used.
                AmapNaviPage.getInstance().showRouteActivity(this, params, new INaviInfoCallback() {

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
                        // Posts AddSelfLogoEvent with 2 when guidance starts.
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
                        // Posts AddSelfLogoEvent with 1 only when the exit page type is 1.
                        if (pageType == 1){
                            EventBus.getDefault().post(new AddSelfLogoEvent(1));
                        }
                    }

                    @Override
                    public void onStrategyChanged(int i) {

                    }

                    @Override
                    public View getCustomNaviView() {
                        return null;
                    }

                    @Override
                    public View getCustomNaviBottomView() {
                        return null;
                    }

                    @Override
                    public void onArrivedWayPoint(int i) {

                    }

                    @Override
                    public void onMapTypeChanged(int i) {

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

                    @Override
                    public void onScaleAutoChanged(boolean b) {

                    }

                    @Override
                    public View getCustomMiddleView() {
                        return null;
                    }
                },MyRouteActivity.class);
                break;
            default:
                break;
        }
        // Written after any call with both POIs present, whichever branch ran.
        PreferenceStore.put("IS_FIRST_NAVIGATION", false);
    }

    public void changeAngle() {
        // The 3D toggle is skipped when no map tab exists, because setAMapAngle needs a map tab.
        if (shownMap() != null) {
            setAMapAngle(!isLookAngle);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and destroying the location client stop callbacks to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // isExit is static; when set before destruction, the whole process exits here.
        if (isExit) {
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers one at a time, in order: the drawer, the settings sheet, the POI
        // sheet, then the shown map's own sheet. Each close uses up the press.
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
            return;
        } else if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        } else if (bottomSheetPoi.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        // The map's sheet is collapsed rather than hidden.
        if(shownMap()!=null&&shownMap().bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            shownMap().bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        if(canBack()) {
            // When canBack allows it, exiting takes two presses within 1500 ms. For example,
            // presses at 0 ms and 1200 ms exit, while presses at 0 ms and 2000 ms just show the
            // tip again.
            if ((System.currentTimeMillis() - backTime) > 1500) {
                backTime = System.currentTimeMillis();
                Toast.makeText(this, getResources().getString(R.string.back_tips), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 权限验证
     */
    public boolean checkPermission() {
        // Only coarse location is checked; this is the gate used for search, routes, navigation
        // and the location client.
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 搜索
     */
    private void gotoSearch() {
        // Same city search as searchClick; the result comes back through onActivityResult with
        // REQUEST_SEARCH.
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putString("from", "MainActivity");
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onClick(View view) {
        // The ids are checked one after another; ids not listed here, such as tvOffLineMap, get no
        // action.
        int id = view.getId();
        if (R.id.llMore1 == id) {
            changeMapType(false);
        } else if (R.id.llMore2 == id) {
            // The target mode is the opposite of the angle icon's selected state, which
            // initAMapAngle keeps in step with the stored flag.
            changeAngle(!viewBinding.layMore.ivAngle.isSelected());
        } else if (R.id.llMore3 == id) {
            changeMapType(true);
        } else if (R.id.ivClose == id) {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (R.id.tvDashang == id) {
            // A user with an empty id first sees the login guide, and the reward screen opens only
            // after its login listener fires.
            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                new LoginGuideDialog(this).setOnLoginListener(() ->
                        DaShangActivity.startIntent(this, false)).show();
            } else {
                DaShangActivity.startIntent(this, false);
            }
        } else if (R.id.tvFavorite == id) {
            // Favourites is launched with REQUEST_SEARCH so that a chosen favourite returns
            // through the same path as a search result.
            startActivityForResult(new Intent(this, HomeCompanyFavoriteActivity.class), REQUEST_SEARCH);
        } else if (R.id.tvRoute == id) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            PoiBean startPoi = MyApplication.currentLocation;
            // The destination is the shown map's selected POI, or null when no map tab exists.
            PoiBean endPoi = shownMap() != null ? shownMap().getSelectedPoi() : null;
            RouteActivity.startIntent(this, startPoi, endPoi, NavigationType.DRIVE);
        } else if (R.id.tvNavigation == id) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            PoiBean startPoi = MyApplication.currentLocation;
            PoiBean endPoi = shownMap() != null ? shownMap().getSelectedPoi() : null;
            startNavigation(startPoi, endPoi);
        } else if (R.id.tvUserCenter == id) {
            startActivity(new Intent(this, MineActivity.class));
        }
        else if (R.id.tvSetting == id) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    /**
     * 搜索
     */
    public void searchClick() {
        // Same flow as gotoSearch; this one is public for callers outside the activity.
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putString("from", "MainActivity");
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    public void routeLine() {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        // Opens the route screen from the current location with no destination, in driving mode.
        PoiBean startPoi = MyApplication.currentLocation;
        PoiBean endPoi = null;
        RouteActivity.startIntent(this, startPoi, endPoi, NavigationType.DRIVE);
    }
}
