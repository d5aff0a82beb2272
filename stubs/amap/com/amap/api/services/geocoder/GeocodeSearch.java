/*
 * Replacement for AMap's reverse-geocoding server (not reachable here), over the POI data file:
 * the nearest place's city (within 50 km) names the city, and its address, when it lies within
 * the query's radius, makes the address ("北京市东城区东长安街"). Posted to the main thread with
 * code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {
    private static final int CITY_RANGE = 50000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = null;
        int best = Integer.MAX_VALUE;
        for (PoiItem p : PoiData.all()) {
            int d = PoiData.distance(query.point, p.getLatLonPoint());
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        String city = nearest != null && best <= CITY_RANGE ? nearest.getCityName() : "";
        String address = best <= query.radius ? city + nearest.getSnippet() : city;
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address, city));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, 1000);
        });
    }
}
