/*
 * Reads and writes the map and navigation preferences, each under its own key with a default:
 * traffic off, navigation mode 0, map style 1, map type 1, screen-on off and controls-right off.
 * Each getter casts what PreferenceStore returns, so a key must always be written with the same
 * type as its default, or the cast throws.
 */
package com.branovik.config;

import com.branovik.tools.PreferenceStore;

/**
 * 地图与导航设置, kept through PreferenceStore.
 */
public class AppSettings {
    private static final String TRAFFIC = "setting_traffic";
    private static final String NAVIGATION_MODE = "setting_navigation_mode";
    private static final String MAP_STYLE = "setting_map_style";
    private static final String MAP_TYPE = "setting_map_type";
    private static final String KEEP_SCREEN_ON = "setting_keep_screen_on";
    private static final String CONTROLS_RIGHT = "setting_controls_right";

    public static boolean isTrafficEnabled() {
        // MapFragment applies this on every resume.
        return (boolean) PreferenceStore.get(TRAFFIC, false);
    }

    public static void setTrafficEnabled(boolean enabled) {
        PreferenceStore.put(TRAFFIC, enabled);
    }

    /** 0 自动, 1 步行, 2 公交, 3 骑行, 4 驾车 */
    public static int getNavigationMode() {
        return (int) PreferenceStore.get(NAVIGATION_MODE, 0);
    }

    public static void setNavigationMode(int mode) {
        PreferenceStore.put(NAVIGATION_MODE, mode);
    }

    /** 1 标准, 2 夜间 */
    public static int getMapStyle() {
        return (int) PreferenceStore.get(MAP_STYLE, 1);
    }

    public static void setMapStyle(int style) {
        PreferenceStore.put(MAP_STYLE, style);
    }

    /** 1 标准地图, 2 卫星地图 */
    public static int getMapType() {
        // MapFragment reads this with getMapStyle on resume; type 2 shows satellite whatever the
        // style.
        return (int) PreferenceStore.get(MAP_TYPE, 1);
    }

    public static void setMapType(int type) {
        PreferenceStore.put(MAP_TYPE, type);
    }

    /**
     * True stores 2 and false stores 1; setMapType itself accepts any int.
     */
    public static void setSatellite(boolean satellite) {
        setMapType(satellite ? 2 : 1);
    }

    public static boolean isKeepScreenOn() {
        return (boolean) PreferenceStore.get(KEEP_SCREEN_ON, false);
    }

    public static void setKeepScreenOn(boolean keepScreenOn) {
        PreferenceStore.put(KEEP_SCREEN_ON, keepScreenOn);
    }

    public static boolean isControlsOnRight() {
        return (boolean) PreferenceStore.get(CONTROLS_RIGHT, false);
    }

    public static void setControlsOnRight(boolean right) {
        PreferenceStore.put(CONTROLS_RIGHT, right);
    }
}
