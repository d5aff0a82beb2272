/* Replacement for the backend client's key-value store: the app's own store (PreferenceStore). */
package com.viewstreetvr.net.net.util;

import com.branovik.tools.PreferenceStore;

public class SharePreferenceUtils {
    /** The stored value in the type of def, or def when unset. */
    public static Object get(String key, Object def) {
        return PreferenceStore.get(key, def);
    }

    public static void put(String key, Object value) {
        PreferenceStore.put(key, value);
    }
}
