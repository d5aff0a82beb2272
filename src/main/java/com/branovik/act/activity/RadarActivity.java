/*
 * Draws the GNSS satellites on a radar view and counts those in view and those used in the fix.
 * onResume starts GPS location updates and registers the satellite status callback, and onPause
 * removes both, so the listeners are active only between those calls. The location listener
 * methods are empty: each status change goes straight to the radar and the two counts.
 */
package com.branovik.act.activity;

import android.annotation.SuppressLint;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityRadarBinding;

/**
 * GPS雷达：the satellites of the GNSS status on the radar, with the counts in view and used in the
 * fix. GPS runs while the screen shows, since satellites are reported only then.
 */
public class RadarActivity extends BaseActivity<ActivityRadarBinding> implements LocationListener {
    /**
     * Obtained once in initView, so onResume and onPause rely on initView having run.
     */
    private LocationManager locationManager;
    /**
     * Created on the first resume and reused, so the same object is registered in onResume and
     * unregistered in onPause.
     */
    private GnssStatus.Callback gnssCallback;

    @Override
    protected int layoutId() {
        return R.layout.activity_radar;
    }

    @Override
    protected void initView() {
        setCenterTitle("GPS雷达");
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        // Shows zero counts until the first status arrives, and for good when no status ever
        // comes.
        showCounts(0, 0);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // GnssStatus needs Android 7.0; earlier devices show an empty radar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (gnssCallback == null) {
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    showSatellites(status);
                }
            };
        }
        // Without location permission requestLocationUpdates throws SecurityException, and without
        // a GPS provider IllegalArgumentException; either way the callback registration below is
        // skipped and the counts stay at zero.
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            // Status reports arrive on the main looper, so the callback can update the views
            // directly.
            locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()));
        } catch (SecurityException | IllegalArgumentException e) {
            // 没有定位权限或GPS：雷达为空
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
        // Below Android 7.0 the callback is never created, so the null check also keeps the API 24
        // unregister call from running there.
        if (gnssCallback != null) locationManager.unregisterGnssStatusCallback(gnssCallback);
    }

    /**
     * Counts the satellites flagged as used in the fix; with 12 in view of which 7 are used, the
     * labels read 可见卫星：12 and 定位卫星：7.
     */
    @SuppressLint("NewApi")
    private void showSatellites(GnssStatus status) {
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) used++;
        }
        viewBinding.radarView.setSatellites(status);
        showCounts(status.getSatelliteCount(), used);
    }

    private void showCounts(int inView, int inUse) {
        viewBinding.tvInView.setText("可见卫星：" + inView);
        viewBinding.tvInUse.setText("定位卫星：" + inUse);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
