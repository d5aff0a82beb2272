/*
 * Keeps favourite places in a private SharedPreferences file as one Gson-serialized list under a
 * single key. Each change loads the whole list, edits it in memory and writes it back with a
 * blocking commit, and indexOf decides which entries count as the same place for every lookup.
 */
package com.branovik.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.branovik.bean.PoiBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹: the favourite places kept on the device as JSON, the latest first. Two places are the
 * same favourite when their names and positions match.
 */
public class FavoriteConfig {
    private static final String KEY = "favorites";
    /**
     * Opened once per instance on the file named "favorite"; each getFavorites call re-reads its
     * string.
     */
    private final SharedPreferences preferences;

    public FavoriteConfig(Context context) {
        preferences = context.getSharedPreferences("favorite", Context.MODE_PRIVATE);
    }

    public List<PoiBean> getFavorites() {
        return new Gson().fromJson(preferences.getString(KEY, "[]"), new TypeToken<List<PoiBean>>() {
        }.getType());
    }

    public List<PoiBean> getPoiList() {
        return getFavorites();
    }

    public boolean isFavorite(PoiBean poi) {
        return indexOf(getFavorites(), poi) >= 0;
    }

    /** Returns the number of favourites after adding, or 0 when the place already is one. */
    public int addFavorite(PoiBean poi) {
        List<PoiBean> list = getFavorites();
        // A duplicate returns 0, the same value as a failed save.
        if (indexOf(list, poi) >= 0) return 0;
        // Index 0 keeps the newest favourite first.
        list.add(0, poi);
        return save(list) ? list.size() : 0;
    }

    public boolean removeFavorite(PoiBean poi) {
        List<PoiBean> list = getFavorites();
        int i = indexOf(list, poi);
        // Short-circuits: an absent place returns false without writing.
        return i >= 0 && list.remove(i) != null && save(list);
    }

    public boolean clearAll() {
        return save(new ArrayList<>());
    }

    private boolean save(List<PoiBean> list) {
        // commit blocks until written and reports whether it succeeded.
        return preferences.edit().putString(KEY, new Gson().toJson(list)).commit();
    }

    private static int indexOf(List<PoiBean> list, PoiBean poi) {
        for (int i = 0; i < list.size(); i++) {
            PoiBean p = list.get(i);
            // Address and other fields are ignored; coordinates must match exactly.
            if (TextUtils.equals(p.getName(), poi.getName()) && p.getLatitude() == poi.getLatitude()
                    && p.getLongitude() == poi.getLongitude()) {
                return i;
            }
        }
        return -1;
    }
}
