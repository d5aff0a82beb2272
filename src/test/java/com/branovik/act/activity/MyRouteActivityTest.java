/*
 * Follows the navigation entry from a place detail screen into MyRouteActivity and tracks a
 * TextView reading 街景地图. It is the last child of the route-select top bar while a route is chosen,
 * moves to the content root during navigation, and goes back on return. Starting navigation also
 * uses a free trial, and with none left the PayDialog is shown instead.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.act.dialog.PayDialog;
import com.branovik.act.fragment.PoiDetailFragment;
import com.branovik.bean.PoiBean;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.SysConfigEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyRouteActivityTest {

    private static void tap(View v) {
        // A down and an up 50 ms apart at one point are dispatched instead of performClick, so
        // touch handling on the button runs as well as its click.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasLogo(ViewGroup parent) {
        // Only the last child is checked, so the logo counts as present only when it sits after
        // the parent's other children.
        View last = parent.getChildAt(parent.getChildCount() - 1);
        return last instanceof TextView && ((TextView) last).getText().toString().equals("街景地图");
    }

    @Test
    public void logoFollowsTheNavigationAndTrialsRunOutIntoThePayPrompt() {
        PoiBean poi = new PoiBean();
        poi.setName("故宫博物院");
        poi.setLatitude(39.9163);
        poi.setLongitude(116.3972);
        PoiDetailActivity place = Robolectric.buildActivity(PoiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class).putExtra("poi", poi)).setup().get();
        // Idling lets the detail fragment be added to R.id.content before it is looked up; its
        // navigation row starts the intent that MyRouteActivity is built from.
        shadowOf(Looper.getMainLooper()).idle();
        ((PoiDetailFragment) place.getSupportFragmentManager().findFragmentById(R.id.content)).viewBinding.llNavigation.performClick();
        Intent intent = shadowOf(place).getNextStartedActivity();
        ActivityController<MyRouteActivity> controller = Robolectric.buildActivity(MyRouteActivity.class, intent).setup();
        MyRouteActivity activity = controller.get();
        // The ids come from the navigation SDK's layout: the route-select top bar, its start
        // button and the route info.
        ViewGroup top = activity.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_top);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(hasLogo(top));
        View go = activity.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_foot_gpsnavi_btn);
        assertTrue(go.getGlobalVisibleRect(new Rect())); // the route and 开始导航 show under the top bar
        assertTrue(activity.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_info_navi).getGlobalVisibleRect(new Rect()));

        tap(go);
        String key = SysConfigEnum.FREE_TRIALS.getKeyName();
        // After one start, the stored FREE_TRIALS count reads 2.
        assertEquals(2, CacheUtils.getFreeCount(key, -1));
        assertTrue(hasLogo(content) && !hasLogo(top));
        // Back from navigation moves the logo back into the top bar.
        activity.onBackPressed();
        assertTrue(hasLogo(top) && !hasLogo(content));

        // With the count set to 0, the next start shows PayDialog, and the logo stays in the top
        // bar.
        CacheUtils.setFreeCountConfigInt(key, 0);
        tap(go);
        assertTrue(hasLogo(top) && !hasLogo(content));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
    }
}
