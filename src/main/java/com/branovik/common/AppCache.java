/*
 * Gives the current city name by asking CityInfo on each call.
 */
package com.branovik.common;

import com.branovik.data.CityInfo;

/**
 * 应用缓存
 */
public class AppCache {
    /** 当前城市 */
    public static String getCityName() {
        return CityInfo.getCity();
    }
}
