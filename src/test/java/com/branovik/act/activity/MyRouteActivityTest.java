package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.branovik.act.dialog.PayDialog;
import com.branovik.bean.event.AddSelfLogoEvent;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.SysConfigEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MyRouteActivityTest {
    private int starts;

    /** The callback as the map screen gives it: the logo follows the navigation view. */
    private final INaviInfoCallback callback = (INaviInfoCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{INaviInfoCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onStartNavi")) {
                    starts++;
                    EventBus.getDefault().post(new AddSelfLogoEvent(2));
                } else if (method.getName().equals("onExitPage") && (int) args[0] == 1) {
                    EventBus.getDefault().post(new AddSelfLogoEvent(1));
                }
                return null;
            });

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasLogo(ViewGroup parent) {
        View last = parent.getChildAt(parent.getChildCount() - 1);
        return last instanceof TextView && ((TextView) last).getText().toString().equals("街景地图");
    }

    @Test
    public void logoFollowsTheNavigationAndTrialsRunOutIntoThePayPrompt() {
        AmapNaviParams params = new AmapNaviParams(new Poi("我的位置", new LatLng(39.909, 116.397), ""), null,
                new Poi("故宫博物院", new LatLng(39.9163, 116.3972), ""), AmapNaviType.DRIVER);
        AmapNaviPage.getInstance().showRouteActivity(RuntimeEnvironment.getApplication(), params, callback, MyRouteActivity.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MyRouteActivity> controller = Robolectric.buildActivity(MyRouteActivity.class, intent).setup();
        MyRouteActivity activity = controller.get();
        ViewGroup top = activity.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_top);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(hasLogo(top));

        View go = activity.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_foot_gpsnavi_btn);
        tap(go);
        String key = SysConfigEnum.FREE_TRIALS.getKeyName();
        assertEquals(2, CacheUtils.getFreeCount(key, -1));
        assertEquals(1, starts);
        assertTrue(hasLogo(content) && !hasLogo(top));
        activity.onBackPressed();
        assertTrue(hasLogo(top) && !hasLogo(content));

        CacheUtils.setFreeCountConfigInt(key, 0);
        tap(go);
        assertEquals(1, starts);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
    }
}
