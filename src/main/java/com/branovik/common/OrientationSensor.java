/*
 * Reports the compass heading from the orientation sensor. start registers for TYPE_ORIENTATION
 * updates at UI rate, onSensorChanged passes the azimuth in values[0] to the listener, and stop
 * unregisters. The listener must be set before start, and start must precede stop, which uses the
 * manager that start obtained.
 */
package com.branovik.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private float lastAzimuth;
    private OnOrientationListener orientationListener;

    public interface OnOrientationListener {
        void onOrientationChanged(float newAzimuth);
    }

    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }


    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float newAzimuth = event.values[0];
            // Each reading is compared with the previous sample, not the last reported one. For
            // example, 10.0 then 10.8 then 11.5 moves 1.5 overall yet reports nothing, because
            // each step is under 1.
            if (Math.abs(newAzimuth - lastAzimuth) > 1) { // 设置一个阈值
                orientationListener.onOrientationChanged(newAzimuth);
            }
            lastAzimuth = newAzimuth; // 更新方向
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setOnOrientationListener(OnOrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
