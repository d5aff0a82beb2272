/*
 * Reads and writes device-local map state through PreferenceStore, one string value per key: two
 * saved places, the last coordinates, the current city, recent search keywords and the route
 * history. Places, keywords and routes are encoded as JSON text and coordinates as decimal
 * strings, so every getter parses and every setter formats. List updates are read-modify-write:
 * the whole list is loaded, edited in memory and written back as one string that replaces the old
 * value. Route changes always pass through getRouteHistory, then removeSame, then
 * clearRouteHistory.
 */
package com.branovik.data;

import android.text.TextUtils;

import com.branovik.bean.PoiBean;
import com.branovik.bean.RouteHistoryBean;
import com.branovik.tools.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Places and history kept on the device: home and company, the last known position and city,
 * search keywords and the route history (stored as JSON).
 */
public class CityInfo {
    /**
     * Storage keys; renaming one leaves data saved under the old name unread.
     */
    private static final String HOME = "home_poi";
    private static final String COMPANY = "company_poi";
    private static final String LATITUDE = "last_latitude";
    private static final String LONGITUDE = "last_longitude";
    private static final String CITY = "city";
    private static final String KEYWORDS = "search_keywords";
    private static final String ROUTES = "route_history";
    /**
     * Cap on stored keywords, counting the new one: with ten saved and a new keyword, the new one
     * plus the first nine others survive.
     */
    private static final int MAX_KEYWORDS = 10;

    public static PoiBean getHomePoi() {
        return readPoi(HOME);
    }

    public static void setHomePoi(PoiBean poi) {
        // Passing null clears the slot, so getHomePoi then returns null.
        writePoi(HOME, poi);
    }

    public static PoiBean getCompanyPoi() {
        return readPoi(COMPANY);
    }

    public static void setCompanyPoi(PoiBean poi) {
        writePoi(COMPANY, poi);
    }

    /** The last saved latitude; 0 when no position was ever saved. */
    public static double getLatitude() {
        // The default "0" parses to 0.0; stored text that is not a number makes parseDouble throw
        // NumberFormatException.
        return Double.parseDouble((String) PreferenceStore.get(LATITUDE, "0"));
    }

    public static void saveLatitude(double latitude) {
        // String.valueOf produces enough digits for parseDouble to return the same double.
        PreferenceStore.put(LATITUDE, String.valueOf(latitude));
    }

    public static double getLongitude() {
        return Double.parseDouble((String) PreferenceStore.get(LONGITUDE, "0"));
    }

    public static void saveLongitude(double longitude) {
        PreferenceStore.put(LONGITUDE, String.valueOf(longitude));
    }

    /** The current city; "北京市" until a location fix or a choice names another. */
    public static String getCity() {
        return (String) PreferenceStore.get(CITY, "北京市");
    }

    public static void saveCity(String city) {
        // Null or empty names are ignored, keeping the previous city or the default.
        if (!TextUtils.isEmpty(city)) PreferenceStore.put(CITY, city);
    }

    /** Keeps the keyword first among the saved ones, without duplicates. */
    public static void saveSearchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> keywords = new ArrayList<>();
        // The new keyword goes in first so it always ends up at index 0.
        keywords.add(keyword);
        try {
            JSONArray saved = new JSONArray((String) PreferenceStore.get(KEYWORDS, "[]"));
            for (int i = 0; i < saved.length() && keywords.size() < MAX_KEYWORDS; i++) {
                // Skipping copies equal to the new keyword moves it to the front instead of
                // duplicating it: saved ["a","b","c"] with "b" becomes ["b","a","c"].
                if (!keyword.equals(saved.getString(i))) keywords.add(saved.getString(i));
            }
        } catch (JSONException ignored) {
        }
        // Also reached after a JSONException, so unreadable saved text is replaced by the keyword
        // plus whatever was copied before the error.
        PreferenceStore.put(KEYWORDS, new JSONArray(keywords).toString());
    }

    /** The route history, the latest first. */
    public static List<RouteHistoryBean> getRouteHistory() throws JSONException {
        // A LinkedList keeps the insert at index 0 in addRouteHistory cheap.
        List<RouteHistoryBean> list = new LinkedList<>();
        JSONArray array = new JSONArray((String) PreferenceStore.get(ROUTES, "[]"));
        for (int i = 0; i < array.length(); i++) {
            // Any entry that is not an object or lacks one of the six fields throws JSONException
            // to the caller; no entries are skipped.
            JSONObject o = array.getJSONObject(i);
            list.add(new RouteHistoryBean(o.getString("nameStart"), o.getDouble("latStart"), o.getDouble("lngStart"),
                    o.getString("nameEnd"), o.getDouble("latEnd"), o.getDouble("lngEnd")));
        }
        return list;
    }

    /** Puts the route first in the history, replacing an equal one. */
    public static void addRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        // Every equal entry is removed, so repeated routes collapse to the single one placed
        // first.
        removeSame(list, bean);
        list.add(0, bean);
        // Copying into a LinkedList matches clearRouteHistory's parameter type; the whole array is
        // rewritten.
        clearRouteHistory(new LinkedList<>(list));
    }

    public static void deleteRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistory();
        removeSame(list, bean);
        // Deleting a route that is not present still rewrites the unchanged history.
        clearRouteHistory(new LinkedList<>(list));
    }

    /** Replaces the whole history with the given routes; null empties it. */
    public static void clearRouteHistory(LinkedList<RouteHistoryBean> routes) throws JSONException {
        JSONArray array = new JSONArray();
        // A null argument stores an empty array, which getRouteHistory reads back as an empty
        // list.
        if (routes != null) {
            for (RouteHistoryBean b : routes) {
                // Field names must match the ones getRouteHistory reads; put throws JSONException
                // for NaN or infinite coordinates, leaving the stored history untouched.
                array.put(new JSONObject().put("nameStart", b.getNameStart()).put("latStart", b.getLatStart())
                        .put("lngStart", b.getLngStart()).put("nameEnd", b.getNameEnd())
                        .put("latEnd", b.getLatEnd()).put("lngEnd", b.getLngEnd()));
            }
        }
        PreferenceStore.put(ROUTES, array.toString());
    }

    private static void removeSame(List<RouteHistoryBean> list, RouteHistoryBean bean) {
        // Walking backwards lets remove(i) run without shifting entries not yet checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            RouteHistoryBean b = list.get(i);
            // Names compare null-safely and coordinates with exact ==, so 39.9 and 39.90001 count
            // as different routes.
            if (TextUtils.equals(b.getNameStart(), bean.getNameStart()) && TextUtils.equals(b.getNameEnd(), bean.getNameEnd())
                    && b.getLatStart() == bean.getLatStart() && b.getLngStart() == bean.getLngStart()
                    && b.getLatEnd() == bean.getLatEnd() && b.getLngEnd() == bean.getLngEnd()) {
                list.remove(i);
            }
        }
    }

    private static PoiBean readPoi(String key) {
        String json = (String) PreferenceStore.get(key, "");
        // The default value, like a slot cleared by writePoi, yields null.
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject o = new JSONObject(json);
            PoiBean poi = new PoiBean();
            // Missing text fields become empty strings, but a missing coordinate makes getDouble
            // throw, so such a place reads as null.
            poi.setName(o.optString("name"));
            poi.setAddress(o.optString("address"));
            poi.setCity(o.optString("city"));
            poi.setLatitude(o.getDouble("latitude"));
            poi.setLongitude(o.getDouble("longitude"));
            return poi;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void writePoi(String key, PoiBean poi) {
        if (poi == null) {
            // Clearing stores the same value readPoi treats as unset.
            PreferenceStore.put(key, "");
            return;
        }
        try {
            // Keys must match those readPoi reads; org.json drops a key whose value is null, and
            // readPoi then fills in an empty string.
            PreferenceStore.put(key, new JSONObject().put("name", poi.getName()).put("address", poi.getAddress())
                    .put("city", poi.getCity()).put("latitude", poi.getLatitude())
                    .put("longitude", poi.getLongitude()).toString());
        } catch (JSONException e) {
            // NaN or infinite coordinates end here, clearing the slot rather than keeping the
            // previous place.
            PreferenceStore.put(key, "");
        }
    }
}
