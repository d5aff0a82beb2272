/*
 * Stand-in for AMap's location SDK (the device is the source): fixes of the GPS provider through
 * android.location.LocationManager, each with the address the device's Geocoder finds for it; once
 * started, the device's last known GPS fix comes first, posted to the main thread like the others.
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Reports GPS fixes from the device's LocationManager, each reverse-geocoded on the main thread
 * before the listener gets it. AMap's client reports failures to its listener with a nonzero error
 * code; here a missing permission just leaves the client unstarted and silent.
 */
public class AMapLocationClient implements LocationListener {
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Without location permission nothing starts and no fix comes. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, this, Looper.getMainLooper());
            started = true;
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) new Handler(Looper.getMainLooper()).post(() -> {
                if (started) onLocationChanged(last);
            });
        } catch (SecurityException | IllegalArgumentException e) {
            started = false;
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        AMapLocation fix = new AMapLocation(location);
        try {
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                fix.setAddress(found.get(0).getAddressLine(0));
            }
        } catch (Exception e) {
            // 无地址：保持为空
        }
        if (listener != null) listener.onLocationChanged(fix);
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
