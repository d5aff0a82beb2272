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
}
