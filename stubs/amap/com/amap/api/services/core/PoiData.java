/*
 * Part of the replacement for AMap's search servers: the POI data file (poi.json on the class path,
 * {city: [[name, address, type code, latitude, longitude], ...]}), read once, in file order.
 */
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoiData {
    private static List<PoiItem> all;

    /**
     * Later calls return the same cached list object, so a caller that changes it changes what
     * every later call sees.
     */
    public static synchronized List<PoiItem> all() {
        if (all == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiData.class.getClassLoader().getResourceAsStream("poi.json")) {
                JSONObject cities = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> it = cities.keys(); it.hasNext(); ) {
                    String city = it.next();
                    JSONArray pois = cities.getJSONArray(city);
                    for (int i = 0; i < pois.length(); i++) {
                        JSONArray p = pois.getJSONArray(i);
                        list.add(new PoiItem(p.getString(0), p.getString(1), new LatLonPoint(p.getDouble(3), p.getDouble(4)),
                                city, p.getString(2), -1));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("poi.json unreadable", e);
            }
            all = list;
        }
        return all;
    }

    /** Metres between two points. */
    public static int distance(LatLonPoint a, LatLonPoint b) {
        return Math.round(AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude())));
    }
}
