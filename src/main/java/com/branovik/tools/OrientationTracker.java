/*
 * Registers itself with the system orientation sensor and passes each event's first value to one
 * listener. Calls to start and stop can repeat freely: start always unregisters before it
 * registers, and the listener stays stored after stop, so a plain start() resumes delivery to it.
 */
package com.branovik.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向跟踪：the device's heading (azimuth, 0-360° from north) from its orientation sensor, handed
 * to the listener while started. A device without the sensor reports nothing.
 */
public class OrientationTracker implements SensorEventListener {
    public interface OrientationListener {
        void onOrientationChanged(float azimuthDegrees);
    }

    private final SensorManager sensorManager;
    /**
     * This stays null until start(listener) is called, and events that arrive meanwhile are
     * dropped.
     */
    private OrientationListener listener;

    public OrientationTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(OrientationListener listener) {
        this.listener = listener;
        start();
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            // Unregistering first means a second start does not register this object twice and get
            // every event twice.
            sensorManager.unregisterListener(this);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // The listener is kept, so calling start() without an argument resumes with the same one.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For this sensor type the first value is the azimuth in degrees.
        if (listener != null) listener.onOrientationChanged(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
