/* Stand-in for the ad SDK's app settings: plain values. */
package com.yingyongduoduo.ad.config;

public class AppConfig {
    /** The grey (mourning) theme; off. */
    public static boolean grayThemeEnabled = false;

    public static boolean isGrayThemeEnabled() {
        return grayThemeEnabled;
    }
}
