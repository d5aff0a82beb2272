/*
 * Small stateless helpers for turning dp into pixels, closing the soft keyboard, and asking the
 * connectivity service whether any network, or the mobile network in particular, is connected.
 */
package com.branovik.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸换算、软键盘与网络状态
 */
public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        // The result is rounded, not truncated: 15 dp at density 1.5 is 22.5, which becomes 23 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideSoftInput(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the given view tells the system which window's keyboard to close. If
        // there is no input method service, nothing happens.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 当前网络是否已连接 */
    public static boolean isNetworkConnected(Context context) {
        // When no network is active this returns null, and the method reports false.
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 移动网络是否已连接 */
    public static boolean isMobileConnected(Context context) {
        // Only the mobile network counts here, so a Wi-Fi-only connection gives false.
        NetworkInfo info = connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
