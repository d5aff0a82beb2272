package com.branovik.tools;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtils {
    /** The system status bar's height in px; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
