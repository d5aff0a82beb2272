/*
 * Drives the favourites screen in two tests. The first seeds two favourites through
 * FavoriteConfig, routes to one, deletes one, returns the remaining one as the screen's result and
 * clears everything from a fresh instance. The second sets the home place by opening
 * SelectPoiActivity, tapping its map and choosing the first listed place, then modifies and
 * removes it from a popup. The helpers build PoiBean values, fetch a laid-out list row and press
 * the confirm button of the latest dialog, which the delete and clear steps here need.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.bean.PoiBean;
import com.branovik.data.CityInfo;
import com.branovik.data.FavoriteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyFavoriteActivityTest {

    /**
     * The address is derived from the name, so 故宫博物院 gets 故宫博物院地址; later checks only use the name
     * and coordinates.
     */
    static PoiBean poi(String name, double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setAddress(name + "地址");
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return poi;
    }

    static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView bind and lay out pending changes, so the holder for a
        // row just added or removed is available.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void confirm() {
        // Acts on whichever dialog was shown last, so it must be called right after the click that
        // opens the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void favouritesAreListedRoutedDeletedClearedAndChosen() {
        FavoriteConfig config = new FavoriteConfig(RuntimeEnvironment.getApplication());
        config.addFavorite(poi("故宫博物院", 39.9163, 116.3972));
        config.addFavorite(poi("北京饭店", 39.9093, 116.4077));
        // Both favourites are stored before the activity is built, so they are already listed when
        // it is created.
        HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        RecyclerView list = activity.viewBinding.favoriteList;
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is 北京饭店, the second one added, as the route header below confirms: the list shows
        // the newest first.
        row(list, 0).findViewById(R.id.tvGo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapRouteFragment route = null;
        // The route fragment is found by its type; if none was added, route stays null and the
        // next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapRouteFragment) route = (MapRouteFragment) f;
        }
        assertEquals("我的位置 → 北京饭店", route.viewBinding.tvStartEnd.getText().toString());
        assertTrue(route.viewBinding.tvRouteInfo.getText().toString().startsWith("全程"));
        // Back closes the route fragment so the list rows can be reached again.
        activity.onBackPressed();

        // Deleting row 0 removes 北京饭店, which leaves 故宫博物院 as the only stored favourite.
        row(list, 0).findViewById(R.id.tvDelete).performClick();
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("故宫博物院", config.getFavorites().get(0).getName());

        row(list, 0).performClick();
        // Tapping a row hands the place back in a parcelable extra named poi, with result code
        // 999.
        assertEquals(999, shadowOf(activity).getResultCode());
        assertEquals("故宫博物院", ((PoiBean) shadowOf(activity).getResultIntent().getParcelableExtra("poi")).getName());

        // A second instance reads the same store, so it opens with the favourite the first
        // instance left behind.
        HomeCompanyFavoriteActivity again = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        shadowOf(again).clickMenuItem(R.id.action_clear);
        confirm();
        assertTrue(config.getFavorites().isEmpty());
        // After clearing, the empty-state view is shown.
        assertEquals(View.VISIBLE, again.viewBinding.llEmpty.getVisibility());
    }

    @Test
    public void homeIsSetOnTheMapThenModifiedAndRemoved() {
        HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        // The home and company entries live under the other tab, and both start out showing their
        // prompt text.
        activity.viewBinding.tvTabUseful.performClick();
        assertEquals("点击设置家里位置", activity.viewBinding.tvHomeAddress.getText().toString());
        assertEquals("点击设置公司位置", activity.viewBinding.tvCompanyAddress.getText().toString());

        activity.viewBinding.tvHomeAddress.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The home entry starts the picker with selectType 2; Modify must send the same value
        // later.
        assertEquals(2, request.intent.getIntExtra("selectType", 0));
        SelectPoiActivity select = Robolectric.buildActivity(SelectPoiActivity.class, request.intent).setup().get();
        // The picker's camera starts on the current position, so the centre tap is expected to put
        // 天安门 in the first row.
        tapMapCentre(select);
        row(select.viewBinding.recyclerView, 0).findViewById(R.id.tvChoose).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Choosing a place stores it as home through CityInfo straight away, before the calling
        // screen receives any result.
        assertEquals("天安门", CityInfo.getHomePoi().getName());

        // The result is delivered by hand because the two activities were built separately and
        // Robolectric does not pass results between them.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("天安门", activity.viewBinding.tvHomeAddress.getText().toString());
        // Once home is set, the address text is disabled, and changes go through llHomeMore's
        // popup below.
        assertFalse(activity.viewBinding.tvHomeAddress.isEnabled());

        // Each pass opens the popup afresh and presses one action: Modify must start the picker
        // again with selectType 2, and Remove must clear the stored home and restore the prompt.
        for (int action : new int[]{R.id.tvModify, R.id.tvRemove}) {
            activity.viewBinding.llHomeMore.performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        }
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("selectType", 0));
        assertNull(CityInfo.getHomePoi());
        assertEquals("点击设置家里位置", activity.viewBinding.tvHomeAddress.getText().toString());
    }

    /** A tap in the middle of SelectPoiActivity's map, whose camera starts on the current position. */
    static void tapMapCentre(SelectPoiActivity select) {
        shadowOf(Looper.getMainLooper()).idle();
        View map = select.findViewById(R.id.mapView);
        // Only an ACTION_UP is sent, at half the view's width and height; the idles around it let
        // layout finish and let the tap's effects post.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
