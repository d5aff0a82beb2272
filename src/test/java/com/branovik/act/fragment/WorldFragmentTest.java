/*
 * Hosts the world tab in a bare activity and waits for its four grids to fill. It then checks the
 * more links, taps on spots and the search path through to a POI detail screen. The host is torn
 * down at the end.
 */
package com.branovik.act.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.Wait;
import com.branovik.act.activity.PoiDetailActivity;
import com.branovik.act.activity.ScenicListActivity;
import com.branovik.act.activity.ScenicWebViewActivity;
import com.branovik.act.activity.SearchAddressActivity;
import com.branovik.act.dialog.PayDialog;
import com.branovik.bean.PoiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorldFragmentTest {

    @Test
    public void sectionsShowFourSpotsAndOpenTheirListsPagesAndSearch() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity a = c.get();
        WorldFragment world = new WorldFragment();
        // commitNow attaches the fragment at once, so its binding can be read on the next line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, world).commitNow();
        RecyclerView[] grids = {world.viewBinding.vrRecyclerView, world.viewBinding.domesticRecyclerView,
                world.viewBinding.foreignRecyclerView, world.viewBinding.hometownRecyclerView};
        // The grids fill later, so the test waits until each of the four holds exactly four items.
        Wait.until(() -> {
            for (RecyclerView g : grids) if (g.getAdapter().getItemCount() != 4) return false;
            return true;
        });

        int[] more = {R.id.tv_vr_more, R.id.tv_guonei_more, R.id.tv_guowai_more, R.id.tv_hometown_more};
        // Expected searchTag per more link, in the same order as more; only the fourth, hometown,
        // sets isHometown.
        String[] tags = {"720yun", "baidu", "google", "baidu"};
        for (int i = 0; i < 4; i++) {
            a.findViewById(more[i]).performClick();
            Intent list = shadowOf(a).getNextStartedActivity();
            assertEquals(ScenicListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(tags[i], list.getStringExtra("searchTag"));
            assertEquals(i == 3, list.getBooleanExtra("isHometown", false));
        }

        // The first domestic spot opens the web page screen.
        grids[1].getChildAt(0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The fourth foreign spot shows a PayDialog and starts no activity.
        grids[2].getChildAt(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        assertEquals(View.VISIBLE, world.viewBinding.ivSearch.getVisibility());
        // Coarse location is granted before the search icon is tapped; the search screen is then
        // built from the intent the tab started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        world.viewBinding.ivSearch.performClick();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        search.viewBinding.etSearch.setText("博物");
        // Searching and then idling lets the results reach the list; tapping the first opens the
        // POI detail screen with that result passed as the poi extra.
        search.viewBinding.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.viewBinding.listView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((PoiBean) search.viewBinding.listView.getAdapter().getItem(0)).getName(),
                detail.<PoiBean>getParcelableExtra("poi").getName());
        // Runs the host through pause, stop and destroy, so the fragment is torn down with it.
        c.pause().stop().destroy();
    }
}
