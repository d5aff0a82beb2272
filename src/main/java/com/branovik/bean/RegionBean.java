/*
 * Builds one province with its city names from a JSON object.
 */
package com.branovik.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市 (region.json: {"name": "...", "cities": ["...", ...]}).
 */
public class RegionBean {
    private String name;
    private final List<String> cities = new ArrayList<>();

    /**
     * Appends without clearing, so a second call adds the cities again; a missing name becomes an
     * empty string, and a missing or non-array cities leaves the list as it is.
     */
    public void fromJSON(JSONObject json) {
        name = json.optString("name");
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++) {
            cities.add(array.optString(i));
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list itself, so a caller's changes show here.
     */
    public List<String> getCities() {
        return cities;
    }
}
