package com.branovik.tools;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 状态
 */
public class GpsUtils {
    /** Whether the device's GPS provider is switched on. */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
