package com.branovik;

import android.app.Application;

import com.branovik.bean.PoiBean;
import com.branovik.data.CityInfo;

public class MyApplication extends Application {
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
        if (CityInfo.getLatitude() != 0 || CityInfo.getLongitude() != 0) {
            currentLocation.setLatitude(CityInfo.getLatitude());
            currentLocation.setLongitude(CityInfo.getLongitude());
        } else {
            // 默认城市：北京
            currentLocation.setLatitude(39.909);
            currentLocation.setLongitude(116.397);
        }
    }
}
