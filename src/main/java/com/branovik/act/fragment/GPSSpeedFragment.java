/*
 * Shows live coordinates, altitude, current speed and maximum speed from location fixes requested
 * every second. initView sets up the speed gauge and checks GPS. If GPS is off, a dialog sends the
 * user to location settings and onActivityResult checks again; once it is on, startLocation builds
 * and starts the client. Each successful fix goes through showLocation, which updates the text
 * views and the gauge. onResume restarts a stopped client and shows the ad, onPause stops the
 * client and onDestroy releases it.
 */
package com.branovik.act.fragment;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentGpsSpeedBinding;
import com.branovik.tools.GpsUtils;
import com.branovik.tools.LogoTextProvider;

import java.text.DecimalFormat;

public class GPSSpeedFragment extends BaseFragment<FragmentGpsSpeedBinding> {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Highest raw speed seen, in m/s. It starts at 0, so only positive speeds update it, and it is
     * kept for the fragment's lifetime.
     */
    private double maxSpeed;
    private final int requestCodeGps = 2002;
    private boolean autoLocate = true;

    private AMapLocationListener mLocationListener = aMapLocation -> {
        if (aMapLocation == null) {
            return;
        }
        // Only fixes with error code 0 reach showLocation; failed fixes are ignored.
        if (aMapLocation.getErrorCode() == 0) {
            showLocation(aMapLocation);
        }
    };

    @Override
    protected void initView() {
        // The gauge is configured before any fix arrives; showLocation later feeds it km/h values.
        viewBinding.speedView.setup(240, 1);
        checkGPSAndLocation();
    }

    private void checkGPSAndLocation() {
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", (dialog, which) -> {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The request code lets onActivityResult run the GPS check again when the user
                // returns.
                startActivityForResult(i, requestCodeGps);
            }, (dialog, which) -> {
                // 取消时不做处理
            });
        } else {
            startLocating();
        }
    }

    /**
     * 高德地图配置
     */
    public void startLocation() {
        // The 1000 ms interval refreshes the readout every second until onPause stops the client.
        try {
            //初始化client
            locationClient = new AMapLocationClient(requireActivity());
            // 设置定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(mLocationListener);
            // 设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(1000L);
            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocation(AMapLocation loc) {
        if (loc != null && loc.getErrorCode() == 0) {
            // 获取定位信息
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            double altitude = loc.getAltitude();
            double speed = loc.getSpeed();
            // Six fixed decimals, so 39.9 is shown as "39.900000".
            DecimalFormat df = new DecimalFormat("#.000000");


            //纬度：
            viewBinding.tvLatitude.setText(df.format(latitude));
            //经度：
            viewBinding.tvLongitude.setText(df.format(longitude));
            //海拔
            viewBinding.tvAltitude.setText(Math.round(altitude) + "米");
            //当前速度
            double curSpeed = LogoTextProvider.format(speed, 1);
            viewBinding.tvSpeed.setText("当前速度：" + curSpeed + "米/秒");

            // m/s × 3600 / 1000 equals ×3.6, so 2.5 m/s gives 9.0 km/h. The input is the
            // one-decimal value, not the raw speed.
            double km = curSpeed * 3600 / 1000; // 米/秒换算为km/h
            viewBinding.speedView.setData((float) km);
            viewBinding.tvSpeedKm.setText(LogoTextProvider.format(km, 1) + "km/h");
            //最高速度
            if (speed > maxSpeed) {
                maxSpeed = speed;
                viewBinding.tvMaxSpeed.setText("最高速度：" + LogoTextProvider.format(maxSpeed, 1) + "米/秒");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client stays null until the GPS check succeeds, so nothing restarts before the first
        // start.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
        adControl.showAd(viewBinding.adContainer, requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeGps) {
            // If GPS is still off, the dialog is shown again; if it is on, location starts.
            if (GpsUtils.isGpsEnabled(getActivity())) {
                startLocating();
            } else {
                checkGPSAndLocation();
            }

        }

    }

    private void startLocating() {
        startLocation();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_gps_speed;
    }
}
