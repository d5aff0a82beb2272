/*
 * Robolectric tests of BaseActivity behaviour, run through FeedbackActivity: routeLine shows a
 * MapRouteFragment in android.R.id.content, and its travel mode comes from the "routeType"
 * preference. Back presses pop that fragment before they finish the activity. Other tests check
 * that showVipDialog and showAlertDialog wire their buttons, and that the gray-theme flag wraps
 * the content in a GrayFrameLayout. After each routeLine or click, idling the main looper runs the
 * tasks posted to it, so the fragment's views are current before they are read.
 */
package com.branovik.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.act.activity.FeedbackActivity;
import com.branovik.act.activity.PayActivity;
import com.branovik.act.dialog.PayDialog;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.tools.PreferenceStore;
import com.yingyongduoduo.ad.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Builds a PoiBean carrying only a name, a latitude and a longitude.
     */
    private static PoiBean poi(String name, double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return poi;
    }

    /**
     * Looks the route fragment up by its container id and gives null once the fragment has been
     * removed, which the back-press check relies on.
     */
    private static MapRouteFragment routeFragment(BaseActivity<?> activity) {
        return (MapRouteFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String text(MapRouteFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void routeLineUsesStoredTypeShowsDistanceUpdatesAndBackRemovesIt() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The mode must be stored before routeLine, since the bus tab is expected to be selected
        // when the route first shows.
        PreferenceStore.put("routeType", NavigationType.BUS.getInt());
        activity.routeLine(poi("天安门", 39.909, 116.397), poi("王府井", 39.909, 116.4087));
        shadowOf(Looper.getMainLooper()).idle();
        MapRouteFragment fragment = routeFragment(activity);
        assertTrue(fragment.requireView().findViewById(R.id.tvBus).isSelected());
        // 0.0117° of longitude at 39.909° N is 997 m; by bus at 20 km/h that is 3 minutes
        assertEquals("天安门 → 王府井", text(fragment, R.id.tvStartEnd));
        assertEquals("全程997米，约3分钟", text(fragment, R.id.tvRouteInfo));

        // A second route while the fragment is up moves the end point 0.009° south, about 0.009 ×
        // 111,195 ≈ 1,001 m. That is shown as 1.0 km and is still 3 minutes at 20 km/h. The old
        // fragment reference is read below, so the shown fragment is updated rather than replaced.
        activity.routeLine(poi("天安门", 39.909, 116.397), poi("前门", 39.9, 116.397));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天安门 → 前门", text(routeFragment(activity), R.id.tvStartEnd));
        assertEquals("全程1.0公里，约3分钟", text(fragment, R.id.tvRouteInfo));

        // The first back press only removes the route fragment; the second one finishes the
        // activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(routeFragment(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownStoredTypeDrivesAndChosenModeIsRemembered() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // 42 matches no NavigationType, so the route falls back to driving.
        PreferenceStore.put("routeType", 42);
        activity.routeLine(poi("A", 39.909, 116.397), poi("B", 39.909, 116.4087));
        shadowOf(Looper.getMainLooper()).idle();
        MapRouteFragment fragment = routeFragment(activity);
        assertTrue(fragment.requireView().findViewById(R.id.tvDrive).isSelected());

        // Choosing walking stores WALK under "routeType" and recomputes the time: 997 m at 5 km/h
        // (83.3 m a minute) is 11.96 minutes, shown as 12.
        fragment.requireView().findViewById(R.id.tvWalk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NavigationType.WALK.getInt(), (int) PreferenceStore.get("routeType", 0));
        assertEquals("全程997米，约12分钟", text(fragment, R.id.tvRouteInfo));
    }

    @Test
    public void vipPromptOpensPayScreen() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The prompt's confirm button should start PayActivity, which the shadow records as the
        // next started intent.
        activity.showVipDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayDialog && dialog.isShowing());
        dialog.findViewById(R.id.btnConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void alertDialogButtonsReachTheirListeners() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Each listener takes the dialog and the button id; the list records which listener ran,
        // and in what order, across two dialogs.
        activity.showAlertDialog("标题", "内容", (d, w) -> calls.add("ok"), (d, w) -> calls.add("cancel"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        activity.showAlertDialog("标题", "内容", (d, w) -> calls.add("ok"), (d, w) -> calls.add("cancel"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(List.of("ok", "cancel"), calls);
    }

    @Test
    public void grayThemeSwapsInGrayFrameLayout() {
        // The flag is static and is read while the activity is set up, so it is set before
        // building and cleared in finally, so later tests start without the gray theme.
        AppConfig.grayThemeEnabled = true;
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            assertTrue(hasGrayFrame(activity.getWindow().getDecorView()));
        } finally {
            AppConfig.grayThemeEnabled = false;
        }
    }

    /**
     * Depth-first search of the view tree, from the decor view down, for any GrayFrameLayout.
     */
    private static boolean hasGrayFrame(android.view.View view) {
        if (view instanceof GrayFrameLayout) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasGrayFrame(group.getChildAt(i))) return true;
        }
        return false;
    }
}
