/*
 * Holds the app-wide current position as one shared PoiBean that screens read through the static
 * field. onCreate must run before any reader: it creates the object and seeds its city and
 * coordinates from the saved CityInfo values, or else from a fixed default. updateLocation then
 * overwrites the coordinates from each device fix and saves them. It also starts an asynchronous
 * reverse-geocode whose callback later fills in the address and city.
 */
package com.branovik;

import android.app.Application;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.branovik.bean.PoiBean;
import com.branovik.data.CityInfo;

public class MyApplication extends Application {
    /**
     * Set in onCreate; updateLocation builds its GeocodeSearch from it, so onCreate must have run
     * first.
     */
    private static MyApplication instance;

    /** 当前位置: never null; location fixes update it in place. */
    public static PoiBean currentLocation;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentLocation = new PoiBean();
        currentLocation.setName("我的位置");
        currentLocation.setCity(CityInfo.getCity());
        // A saved pair of exactly 0,0 counts as nothing saved, so a real fix at that point is
        // replaced by the default city on the next start.
        if (CityInfo.getLatitude() != 0 || CityInfo.getLongitude() != 0) {
            currentLocation.setLatitude(CityInfo.getLatitude());
            currentLocation.setLongitude(CityInfo.getLongitude());
        } else {
            // 默认城市：北京
            currentLocation.setLatitude(39.909);
            currentLocation.setLongitude(116.397);
        }
    }

    /** A device fix becomes the current position, saved with the address and city found for it. */
    public static void updateLocation(Location location) {
        currentLocation.setName("我的位置");
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());
        currentLocation.setAccuracy(location.getAccuracy());
        currentLocation.setAltitude(location.getAltitude());
        CityInfo.saveLatitude(location.getLatitude());
        CityInfo.saveLongitude(location.getLongitude());
        GeocodeSearch geocodeSearch = new GeocodeSearch(instance);
        // The callback runs after this method has returned, so for a while the coordinates are new
        // while the address and city still belong to the previous fix. 1000 is the success code of
        // the AMap search services; any other code, or a null result, leaves both unchanged.
        geocodeSearch.setOnGeocodeSearchListener((result, code) -> {
            if (code != 1000 || result == null) return;
            currentLocation.setAddress(result.getRegeocodeAddress().getFormatAddress());
            currentLocation.setCity(result.getRegeocodeAddress().getCity());
            CityInfo.saveCity(result.getRegeocodeAddress().getCity());
        });
        // 200 is the search radius in metres around the fixed point.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, "autonavi"));
    }
}
