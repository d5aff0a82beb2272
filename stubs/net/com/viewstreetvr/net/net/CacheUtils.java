/*
 * Stand-in for the maker's backend client cache. Billing is not rebuilt: the app is in pay mode
 * and nothing is ever paid for.
 */
package com.viewstreetvr.net.net;

import com.viewstreetvr.net.net.constants.FeatureEnum;

public class CacheUtils {
    public static boolean isNeedPay() {
        return true;
    }

    public static boolean canUse(FeatureEnum feature) {
        return false;
    }

    /** The server's config value; the stand-in's config gives FREE_TRIALS = 3. */
    public static int getConfigInt(com.viewstreetvr.net.net.constants.SysConfigEnum config) {
        return config.getValue();
    }

    /** Free uses left under key, kept on the device; def until one is used. */
    public static int getFreeCount(String key, int def) {
        return (int) com.branovik.tools.PreferenceStore.get(key, def);
    }

    public static void setFreeCountConfigInt(String key, int value) {
        com.branovik.tools.PreferenceStore.put(key, value);
    }
}
