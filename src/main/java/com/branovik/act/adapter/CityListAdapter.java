/*
 * Holds the callback that receives a city name when the city changes.
 */
package com.branovik.act.adapter;

/**
 * 城市列表的回调
 */
public interface CityListAdapter {
    interface CityChangeListener {
        void onChangeCity(String cityName);
    }
}
