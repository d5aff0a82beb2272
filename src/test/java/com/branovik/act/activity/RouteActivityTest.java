/*
 * Plans routes, then works with the route history. The open helper builds its intent through
 * RouteActivity.startIntent, from the shared current location to the given end in drive mode.
 * Opening with no end shows the stored history list instead. The single test plans two routes,
 * checks that switching to walking changes the info text, replans from history, then deletes one
 * entry and clears the rest through the confirm dialog.
 */
package com.branovik.act.activity;

import static com.branovik.act.activity.HomeCompanyFavoriteActivityTest.confirm;
import static com.branovik.act.activity.HomeCompanyFavoriteActivityTest.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.bean.NavigationType;
import com.branovik.bean.PoiBean;
import com.branovik.bean.RouteHistoryBean;
import com.branovik.data.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /**
     * The caller is a bare activity used only to capture the intent that startIntent sends. The
     * intent is replayed into a new RouteActivity, and idle lets the route result arrive.
     */
    private static RouteActivity open(PoiBean end) {
        Activity caller = Robolectric.setupActivity(Activity.class);
        RouteActivity.startIntent(caller, MyApplication.currentLocation, end, NavigationType.DRIVE);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void routesArePlannedPerModeKeptInHistoryReplannedDeletedAndCleared() throws Exception {
        RouteActivity activity = open(poi("故宫博物院", 39.9163, 116.3972));
        String drive = activity.viewBinding.tvRouteInfo.getText().toString();
        // The info text has the form 全程<metres>米，约<minutes>分钟.
        assertTrue(drive, drive.matches("全程\\d+米，约\\d+分钟"));
        activity.viewBinding.tvWalk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String walk = activity.viewBinding.tvRouteInfo.getText().toString();
        // Walking gives other info text, but the part before the comma, the distance, stays the
        // same as for driving.
        assertNotEquals(drive, walk);
        assertEquals(drive.split("，")[0], walk.split("，")[0]);
        // A second planned route adds a second history entry.
        open(poi("北京饭店", 39.9093, 116.4077));
        assertEquals(2, CityInfo.getRouteHistory().size());

        RouteActivity history = open(null);
        assertEquals(View.VISIBLE, history.viewBinding.layHistory.getVisibility());
        ListView list = history.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the older 故宫 route, so the newest entry is listed first.
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("终点：故宫博物院", history.viewBinding.tvEnd.getText().toString());
        assertEquals(View.VISIBLE, history.viewBinding.layRoute.getVisibility());
        // Picking an entry replans it at once and shows the route panel.
        assertTrue(history.viewBinding.tvRouteInfo.getText().toString().startsWith("全程"));

        RouteActivity again = open(null);
        list = again.findViewById(R.id.listView);
        // After replanning, 故宫 has moved to the top of the history.
        assertEquals("故宫博物院", ((RouteHistoryBean) list.getAdapter().getItem(0)).getNameEnd());
        // getView builds a new row for position 0, and its delete button removes the entry from
        // both the adapter and the stored history.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京饭店", CityInfo.getRouteHistory().get(0).getNameEnd());
        // Clearing needs the confirm dialog, after which the list is empty and the empty view is
        // shown.
        again.findViewById(R.id.clearButton).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvEmpty).getVisibility());
    }
}
