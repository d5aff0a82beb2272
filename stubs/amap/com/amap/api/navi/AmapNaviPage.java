/*
 * Stand-in for AMap's navigation SDK (a navigation engine, not rebuilt): it opens the given route
 * page activity (AmapRouteActivity or a subclass) and hands it the params and the callback.
 */
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    static AmapNaviParams params;
    static INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams naviParams, INaviInfoCallback infoCallback, Class<?> pageClass) {
        params = naviParams;
        callback = infoCallback;
        Intent intent = new Intent(context, pageClass == null ? AmapRouteActivity.class : pageClass);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
