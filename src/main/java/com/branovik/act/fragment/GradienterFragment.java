/*
 * Works as a spirit level using the orientation sensor. The sensor manager is fetched in initView,
 * the listener is registered in onResume and removed in onPause, so readings flow only while the
 * fragment is resumed. Each event sends pitch and negated roll to gradienterView and shows both as
 * rounded degrees.
 */
package com.branovik.act.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.branovik.R;
import com.branovik.base.BaseFragment;
import com.branovik.databinding.FragmentGradienterBinding;

/**
 * 水平仪
 */
public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {
    private SensorManager sensorManager;

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void initView() {
        initSensorManager();
    }

    /**
     * 方向、角度
     * 0 代表方向（北0度）
     * 1 代表翻转角度（屏幕往上倾斜，即头朝上脚朝下为负值，头朝下脚朝上为正值，范围-90～90，平放时：0）
     * 2 代表屏幕方向（屏幕往左倾斜，即左扶手朝上、右扶手朝下为正值，结果为0～90；右扶手朝上、左扶手朝下为负值，结果为-90～0，平放时：0）
     */
    @SuppressLint("SetTextI18n")
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float[] values = sensorEvent.values;
            // The listener acts only on orientation events.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float x = values[0];//方向角
                float y = values[1];//翻转角度
                // Roll is negated, so a left-side-up tilt that the sensor reports as positive is
                // shown as negative; 12.4 becomes "-12°".
                float z = -values[2];//左右倾斜角
                viewBinding.gradienterView.setAngles(z, y);
                viewBinding.tvRoll.setText(Math.round(z) + "°");//左右倾斜角
                viewBinding.tvPitch.setText(Math.round(y) + "°");//翻转角度
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
        adControl.showAd(viewBinding.adContainer, requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    private void registerSensor() {
        // sensorManager is null until initView runs, so this guard covers a resume before
        // initialization.
        if (sensorManager != null) {
            Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // SENSOR_DELAY_GAME gives a faster update rate than the UI delay.
            sensorManager.registerListener(sensorListener, orientation, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_gradienter;
    }
}
