/*
 * Shows live latitude, longitude, altitude and address from the AMap location client, plus air
 * pressure from the pressure sensor when the device has one. initView first sets up the sensor and
 * then checks GPS. If GPS is off, it prompts the user to open location settings and checks again
 * when that screen returns; only once GPS is on does it create and start the location client.
 * onResume and onPause start and stop both the location updates and the sensor listener, and
 * onDestroy releases the client.
 */
package com.branovik.act.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentAltitudeBinding;
import com.branovik.tools.GpsUtils;

import java.text.DecimalFormat;
import java.util.Objects;

public class AltitudeFragment extends BaseFragment<FragmentAltitudeBinding> {

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private SensorManager sensorManager;
    private Sensor sensor;
    private AMapLocationClient locationClient;
    /**
     * Request code that ties the location settings screen to the check in onActivityResult.
     */
    private final int REQUEST_GPS_SETTINGS = 2002;

    private AMapLocationClientOption locationOption = null;

    private boolean autoStart = true;

    public AltitudeFragment() {
    }

    @Override
    protected void initView() {
        initSensor();
        checkGpsAndLocate();
    }

    private void checkGpsAndLocate() {
        // Choosing to ignore the prompt leaves locationClient null, so onResume never starts
        // locating and the location fields stay empty while the fragment lives.
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            showAlertDialog(
                    "提示",
                    "您的GPS未打开，不能进行定位，请打开GPS",
                    this::openLocationSettings,
                    AltitudeFragment::ignoreGpsPrompt);
        } else {
            locate();
        }
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(callGPSSettingIntent, REQUEST_GPS_SETTINGS);
    }

    private void initSensor() {
        sensorManager = (SensorManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        }
        // Without a pressure sensor, sensorManager is set to null so register and unregister do
        // nothing, and the pressure row is hidden.
        if (sensorManager == null || sensor == null) {
            sensorManager = null;
            viewBinding.llPressure.setVisibility(View.GONE);
        }
    }

    public void startLocating() {
        try {
            // A new client is built on each call. Any exception during setup is only logged, which
            // leaves locating off.
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is in milliseconds: 50 * 1000 asks for a fix every 50 seconds.
            locationOption.setInterval(50 * 1000);
            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AMapLocationListener locationListener = this::updateLocation;

    private void updateLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 updates the screen; a failed fix leaves the last shown values in
            // place.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double lat = aMapLocation.getLatitude();
                double lnt = aMapLocation.getLongitude();
                double altitude = aMapLocation.getAltitude();
                // The pattern keeps six decimals, so 31.2304167 is shown as 31.230417. Altitude is
                // rounded to a whole number, so 12.6 becomes 13.
                DecimalFormat df = new DecimalFormat("#.000000");
                viewBinding.tvLatitude.setText(df.format(lat));
                viewBinding.tvLongitude.setText(df.format(lnt));
                viewBinding.tvAltitude.setText(Math.round(altitude) + "米");
                viewBinding.tvAddress.setText(aMapLocation.getAddress());
            }
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pressure listener is registered only while the fragment is marked visible to the
        // user, and onPause uses the same check to unregister.
        if (getUserVisibleHint()) {
            registerSensor();
        }
        // Restarts a client that was created earlier and stopped in onPause. A null client means
        // locating never started.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
        adControl.showAd(viewBinding.adContainer, requireActivity());
    }

    private void registerSensor() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
                float pressure = sensorEvent.values[0];
                // Pressure is values[0] in hPa, rounded to a whole number: 1013.6 is shown as
                // 1014hPa.
                viewBinding.tvPressure.setText(Math.round(pressure) + "hPa");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }

        if (getUserVisibleHint()) {
            unregisterSensor();
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GPS_SETTINGS) {
            // If GPS is still off on return, checkGpsAndLocate shows the prompt again. The user
            // moves between prompt and settings until GPS is on or the prompt is ignored.
            if (GpsUtils.isGpsEnabled(getActivity())) {
                locate();
            } else
                checkGpsAndLocate();
        }
    }

    private void locate() {
        startLocating();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_altitude;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the client's resources; onPause has already stopped its updates.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    private static void ignoreGpsPrompt(DialogInterface dialog, int which) {
    }

}
