/*
 * Measures the magnetic field. The sensor manager is fetched in onCreate, the listener is
 * registered in onResume and removed in onPause. Each magnetometer event shows the three axis
 * values, computes the total field strength and feeds it to the gauge and text, then updates a
 * running minimum and maximum. These extremes are fields, so they survive pause and resume for the
 * fragment's lifetime.
 */
package com.branovik.act.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentMagneticBinding;
import com.branovik.tools.LogoTextProvider;

/**
 * 磁性
 */
public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {
    private SensorManager sensorManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSensorManager();
    }

    @Override
    public void initView() {
        // The gauge later receives the rounded total field strength from the listener.
        viewBinding.magneticView.setup(500, 0);
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Both start at 0. Any positive reading can become the maximum, while for the minimum 0 means
     * "no value yet".
     */
    private double maxField = 0.0;
    private double minField = 0.0;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) {
                return;
            }
            double x = sensorEvent.values[0];
            double y = sensorEvent.values[1];
            double z = sensorEvent.values[2];

            // Math.round returns a long, and the cast to double makes the text show a trailing
            // ".0", as in "23.0uT".
            viewBinding.tvX.setText((double) Math.round(x) + "uT");
            viewBinding.tvY.setText((double) Math.round(y) + "uT");
            viewBinding.tvZ.setText((double) Math.round(z) + "uT");

            // The magnitude is sqrt(x²+y²+z²); axis values (30, 40, 0) give 50 uT.
            double fieldStrength = Math.sqrt(sensorEvent.values[0] * sensorEvent.values[0] + sensorEvent.values[1] * sensorEvent.values[1] +
                    sensorEvent.values[2] * sensorEvent.values[2]);
            viewBinding.magneticView.setData(Math.round(fieldStrength));
            viewBinding.tvTotal.setText(LogoTextProvider.format(fieldStrength, 1) + "uT");

            //更新最大磁场
            updateMax(fieldStrength);

            //更新最小磁场
            updateMin(fieldStrength);

            viewBinding.tvStatus.setText("检测中");

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    private void updateMax(double fieldStrength) {
        if (fieldStrength > maxField) {
            maxField = fieldStrength;
            viewBinding.tvMax.setText("最大磁场:" + LogoTextProvider.format(maxField, 2) + "uT");
        }
    }

    private void updateMin(double fieldStrength) {
        // The first reading always sets the minimum; readings 48, 52 and 45 produce 48 and then
        // 45.
        if (minField == 0.0 || minField > fieldStrength) {
            minField = fieldStrength;
            viewBinding.tvMin.setText("最小磁场:" + LogoTextProvider.format(minField, 2) + "uT");
        }
    }

    private void registerSensor() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // SENSOR_DELAY_UI is a slower rate than the level screen uses.
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_magnetic;
    }
}
