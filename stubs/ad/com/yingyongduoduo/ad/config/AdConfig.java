/* Stand-in for the ad SDK's remote settings: plain values. */
package com.yingyongduoduo.ad.config;

public class AdConfig {
    /** Whether the app's own logo text is shown over the map and street-view pages. */
    public static boolean isShowLogo() {
        return true;
    }

    /** The navigation page's custom views: the ad settings keep the SDK's own. */
    public static int getInfoNaviViewId(int defaultId) {
        return defaultId;
    }

    public static int getGpsNaviViewId(int defaultId) {
        return defaultId;
    }
}
