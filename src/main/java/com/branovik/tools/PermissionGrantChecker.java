package com.branovik.tools;

import android.content.pm.PackageManager;

/**
 * 权限申请结果检查
 */
public class PermissionGrantChecker {
    /** True when the request got results and every one is granted; an empty result is a cancelled request. */
    public static boolean isAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }
}
