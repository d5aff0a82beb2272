/*
 * Checks the map point picker started with selectType 1. The helpers tapMapCentre and row come
 * from HomeCompanyFavoriteActivityTest. One test picks a nearby place and confirms it through the
 * menu. The other moves the current location before start and expects a toast and a hidden result
 * list when nothing is nearby.
 */
package com.branovik.act.activity;

import static com.branovik.act.activity.HomeCompanyFavoriteActivityTest.row;
import static com.branovik.act.activity.HomeCompanyFavoriteActivityTest.tapMapCentre;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.bean.PoiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPoiActivityTest {

    private static SelectPoiActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPoiActivity.class).putExtra("selectType", 1);
        // Runs the activity through setup() with selectType 1 and no waiting; the tests tap the
        // map themselves.
        return Robolectric.buildActivity(SelectPoiActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheShownPoi() {
        SelectPoiActivity activity = start();
        // Tapping the map centre fills the nearby list. Clicking row 1 puts its name into the hint
        // after "已选择：".
        tapMapCentre(activity);
        row(activity.viewBinding.recyclerView, 1).performClick();
        String shown = ((TextView) row(activity.viewBinding.recyclerView, 1).findViewById(R.id.tvName)).getText().toString();
        assertEquals("已选择：" + shown, ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());

        // The OK menu item returns result code 999 with the chosen place under "poi".
        shadowOf(activity).clickMenuItem(R.id.action_ok);
        assertEquals(999, shadowOf(activity).getResultCode());
        assertEquals(shown, ((PoiBean) shadowOf(activity).getResultIntent().getParcelableExtra("poi")).getName());
    }

    @Test
    public void noPlaceNearbyHidesTheList() {
        // The current location is moved before start. Tapping the map centre then finds no place,
        // so a toast appears and the result layout is hidden.
        MyApplication.currentLocation.setLatitude(40.6);
        MyApplication.currentLocation.setLongitude(117.6);
        SelectPoiActivity activity = start();
        tapMapCentre(activity);
        assertEquals("附近没有找到地点，请点击其他位置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.viewBinding.layoutSearchResult.getVisibility());
    }
}
