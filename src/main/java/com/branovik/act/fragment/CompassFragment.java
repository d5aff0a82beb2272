/*
 * Shows a compass heading and a one-time latitude/longitude fix. Readings from OrientationTracker
 * are posted to the UI thread and passed to showDegree, which skips changes under about half a
 * degree and labels the rest with one of eight compass points. On resume an existing stopped
 * location client is restarted; otherwise the code checks runtime permissions (API 23 and up) or
 * GPS (below 23), and both routes lead to startLocation. The listener hands successful fixes to
 * showLocation, which records in PreferenceStore whether the coordinates were usable, shows them
 * with hemisphere labels and then stops the client. The permission dialog is limited to once per
 * 24 hours by a stored timestamp.
 */
package com.branovik.act.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentCompassBinding;
import com.branovik.tools.GpsUtils;
import com.branovik.tools.LogoTextProvider;
import com.branovik.tools.OrientationTracker;
import com.branovik.tools.PreferenceStore;
import com.branovik.tools.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * 指南针界面
 */
public class CompassFragment extends BaseFragment<FragmentCompassBinding> {

    /**
     * Created and started in initView; onResume and onPause later start and stop it, but only
     * while getUserVisibleHint() is true.
     */
    private OrientationTracker orientationTracker;
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Last heading drawn. Its starting value of 0 is treated as "nothing drawn yet", so the first
     * reading is never suppressed.
     */
    private float lastDegree;
    /**
     * Passed to startActivityForResult when opening location settings, and matched in
     * onActivityResult so the GPS check runs again on return.
     */
    private final int requestCodeGps = 2002;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    /**
     * Becomes true after the first denial, so the jump to app settings can only happen on a later
     * denial.
     */
    private boolean isPermissionRequested = false;

    /**
     * 定位回调：仅处理成功的定位结果
     */
    private AMapLocationListener mLocationListener = aMapLocation -> {
        // An error code of 0 means success; failed results are dropped without any message.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            showLocation(aMapLocation);
        }
    };

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the header from being drawn under the
        // status bar.
        int height = StatusBarUtils.getStatusBarHeight(requireActivity());
        viewBinding.topLayout.setPadding(0, height, 0, 0);
        viewBinding.tvLock.setOnClickListener(this::onclickView);
        startCompassDegree();
    }

    private void onclickView(View v) {
        // Each tap flips the lock state; the label turns red while locked and white when unlocked.
        viewBinding.compassView.setLock(!viewBinding.compassView.isLock());
        // noinspection deprecation
        viewBinding.tvLock.setTextColor(viewBinding.compassView.isLock() ? Color.RED : getResources().getColor(R.color.white));
    }

    private void checkLocationService() {
        // Location starts only when both coarse and fine permissions are granted; if either is
        // missing, the code takes the throttled rationale path.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            long time = (long) PreferenceStore.get("com_permissionTime", 0L);
            // 1000*60*60*24L is 86,400,000 ms, and the L suffix makes the product a long. If the
            // dialog was last shown at 10:00, a resume at 09:59 the next day shows nothing.
            if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24L) {
                showPermissionRationale();
                // The timestamp is saved as soon as the dialog appears, whatever the user then
                // chooses.
                PreferenceStore.put("com_permissionTime", System.currentTimeMillis());
            }
        }
    }

    private void startCompassDegree() {
        // 创建并启动方向跟踪
        orientationTracker = new OrientationTracker(requireActivity());
        orientationTracker.start(createOrientationListener());
    }

    private OrientationTracker.OrientationListener createOrientationListener() {
        return this::onOrientationChanged;
    }

    private void onOrientationChanged(float azimuthDegrees) {
        // Each reading is posted to the UI thread before any view is touched.
        requireActivity().runOnUiThread(() -> updateDegree(azimuthDegrees));
    }

    /**
     * 更新角度
     *
     * @param degree 角度
     */
    private void updateDegree(float degree) {
        showDegree(degree);
    }

    /**
     * 显示角度
     */
    private void showDegree(float d) {
        // Because lastDegree changes only when a heading is drawn, slow drift builds up until it
        // crosses the threshold. For example, with last 120.3, 120.6 gives round(-0.3)=0 and is
        // skipped, while 121.0 gives round(-0.7)=-1 and is drawn.
        if (lastDegree != 0) {
            if (Math.abs(Math.round(lastDegree - d)) == 0) {
                return;
            }
        }
        lastDegree = d;

        viewBinding.compassView.setDegree(d); // 设置角度

        String dir = null;
        // There are eight 45° sectors centred on the compass points, and N wraps around 0. Upper
        // bounds are inclusive, so 67.5 gives NE and 100 gives E.
        if (22.5 >= d || d >= 337.5) {
            dir = "N";
        } else if (22.5 < d && d <= 67.5) {
            dir = "NE";
        } else if (67.5 < d && d <= 112.5) {
            dir = "E";
        } else if (112.5 < d && d <= 157.5) {
            dir = "SE";
        } else if (157.5 < d && d <= 202.5) {
            dir = "S";
        } else if (202.5 < d && d <= 247.5) {
            dir = "SW";
        } else if (247.5 < d && d <= 292.5) {
            dir = "W";
        } else if (292.5 < d && d <= 337.5) {
            dir = "NW";
        }
        //noinspection StringBufferReplaceableByString
        StringBuilder degreeStringBuilder = new StringBuilder();
        // The heading is rounded to a whole degree before the symbol and point are added; 99.6
        // becomes "100°E".
        degreeStringBuilder.append(Math.round(d));
        degreeStringBuilder.append("\u00B0");
        degreeStringBuilder.append(dir);

        viewBinding.tvDegree.setText(degreeStringBuilder.toString());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_compass;
    }

    public void showPermissionRationale() {
        showAlertDialog("权限申请", "感谢使用，为了您更好的使用体验，用于获取位置信息，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The request covers both coarse and fine permissions, and the callback receives a
                // single granted flag for them together.
                RxPermissions rxPermissions = new RxPermissions(CompassFragment.this);
                Disposable disposable = rxPermissions.request(locationPermissions).subscribe(granted -> {
                    if (granted) {
                        startLocating();
                    } else {
                        // 用户勾选了不再询问，且不是第一次申请权限
                        if (isPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            //跳转到设置界面去打开权限
                            openAppSettings(requireActivity());
                        }
                        // Set on every denial, so only the second denial or a later one can open
                        // app settings.
                        isPermissionRequested = true;
                    }
                });
                // The subscription is registered through addDisposable rather than kept in a
                // field.
                addDisposable(disposable);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 取消时不做处理
            }
        });
    }

    @Override
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name opens this app's own details page in
        // Settings.
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If starting the settings activity throws, the user gets a toast instead of a crash.
        try {
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor is resumed only while the fragment reports itself visible to the user.
        if (getUserVisibleHint()) {
            startSensor();
        }
        // A client stopped by onPause or showLocation is simply restarted, which gives another
        // fix. The permission or GPS path runs only when no client exists yet or the client is
        // still running.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        } else {
            // Runtime location permissions exist from API 23; below that only the GPS state is
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0 动态权限
                checkLocationService();
            } else {
                // <= 5.1
                checkGPSAndLocation();
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the visibility condition in onResume, so the tracker is only stopped under the
        // same condition that starts it.
        if (getUserVisibleHint()) {
            stopCompassDegree();
        }
        //停止定位
        if (locationClient != null && locationClient.isStarted()) {
            // Stopped here so no fixes arrive while paused; onResume restarts it.
            locationClient.stopLocation();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releases the client's resources when the fragment is destroyed.
            locationClient.onDestroy();
        }
    }

    private void startSensor() {
        if (orientationTracker != null) {
            orientationTracker.start();
        }
    }

    private void stopCompassDegree() {
        if (orientationTracker != null) {
            orientationTracker.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If GPS is still off after returning from settings, the dialog appears again. The user
        // loops until GPS is on or the dialog is cancelled.
        if (requestCode == requestCodeGps) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                startLocating();
            } else {
                checkGPSAndLocation();
            }

        }

    }

    /**
     * Reached on devices below API 23 and after returning from the location settings screen.
     */
    private void checkGPSAndLocation() {
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(i, requestCodeGps);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 取消时不做处理
                }
            });
        } else {
            startLocating();
        }
    }

    private void startLocating() {
        startLocation();
    }

    /**
     * 高德地图配置
     */
    public void startLocation() {
        // Each call releases the previous client and builds a new one with a 30-second interval.
        // showLocation() stops it after the first usable fix, so the compass gets one fix per start.
        try {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            //初始化client
            locationClient = new AMapLocationClient(requireActivity());
            // 设置定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(mLocationListener);
            // 设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(1000 * 30L);
            // 启用设备方向传感器
            locationOption.setSensorEnable(true);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);

            locationClient.startLocation();
        } catch (Exception e) {
            // Failures are only logged; no fix arrives and the coordinate text stays as it was.
            e.printStackTrace();
        }
    }

    private void showLocation(AMapLocation loc) {

        if (null == loc) {
            return;
        }
        double latitude = loc.getLatitude();
        double longitude = loc.getLongitude();
        // Coordinates count as usable only if neither is zero or Double.MIN_VALUE; (0.0, 116.4) is
        // rejected.
        boolean locstate = latitude != 0 && longitude != 0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE;
        if (!locstate) {
            // Returning before stopLocation leaves the client running, so the next 30-second fix
            // gets another chance.
            PreferenceStore.put("location_permission", false);
            return;
        }
        PreferenceStore.put("location_permission", true);

        String latitudeStr = LogoTextProvider.format(latitude);
        String longitudeStr = LogoTextProvider.format(longitude);

        viewBinding.tvLatitude.setText(getNorthSouth(latitude) + latitudeStr);
        viewBinding.tvLongitude.setText(getEastWest(longitude) + longitudeStr);

        // Stops after the first usable fix; a later onResume restarts the client.
        locationClient.stopLocation();
    }

    //判断是东经还是西经
    private String getEastWest(double value) {
        // Positive longitude is east, negative is west, and exactly 0 gives an empty prefix.
        // showLocation has already rejected 0, so it never shows the empty case.
        if (value > 0.0D) {
            return "东经 ";
        } else {
            return value < 0.0D ? "西经 " : "";
        }
    }

    //判断是南纬还是北纬
    private String getNorthSouth(double value) {
        // Positive latitude is north and negative is south; 0 would give an empty prefix, but
        // showLocation rejects it first.
        if (value > 0.0D) {
            return "北纬 ";
        } else {
            return value < 0.0D ? "南纬 " : "";
        }
    }

}
