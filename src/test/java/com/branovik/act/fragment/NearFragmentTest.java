/*
 * Hosts the nearby tab in a bare activity and checks its address line, the category list and its
 * item grid. It also checks the NearSearchActivity searches started by taps on items, the subway
 * shortcut and the search icon.
 */
package com.branovik.act.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.act.activity.NearSearchActivity;
import com.branovik.bean.NearBean;
import com.branovik.bean.SearchType;
import com.branovik.databinding.FragmentNearBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearFragmentTest {
    /**
     * Taps the item view at that adapter position, then idles so the adapter change or launch has
     * run; the holder must already be laid out.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the next launch and checks that it targets the search screen with the given name, code
     * and search type extras.
     */
    private static void started(AppCompatActivity activity, String name, String code, SearchType type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearSearchActivity.class.getName(), intent.getComponent().getClassName());
        NearBean.NearName nearName = intent.getParcelableExtra("nearName");
        assertEquals(name, nearName.getName());
        assertEquals(code, nearName.getCode());
        assertEquals(type, intent.getSerializableExtra("type"));
    }

    @Test
    public void nearbyTabShowsCategoriesAddressAndOpensSearches() {
        // Coarse location is granted before the fragment is added, and the address line is filled
        // once it has started and the looper idles.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NearFragment fragment = new NearFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentNearBinding b = fragment.viewBinding;
        assertEquals("北京市东城区东长安街", b.tvAddress.getText().toString());
        assertEquals(8, b.rvCategory.getAdapter().getItemCount());
        assertEquals("美食", b.tvHeader.getText().toString());
        assertEquals(6, b.rvItems.getAdapter().getItemCount());

        // Picking the second category swaps the header text, adds a start drawable and loads its
        // four items.
        tap(b.rvCategory, 1);
        assertEquals("住宿", b.tvHeader.getText().toString());
        assertNotNull(b.tvHeader.getCompoundDrawablesRelative()[0]);
        assertEquals(4, b.rvItems.getAdapter().getItemCount());
        tap(b.rvItems, 0);
        started(activity, "酒店", "100000", SearchType.NEARBY);
        // Unchecking the nearby box switches the same item's search from NEARBY to CITY; the box
        // stays unchecked for the two launches after it.
        b.cbNearby.setChecked(false);
        tap(b.rvItems, 0);
        started(activity, "酒店", "100000", SearchType.CITY);

        b.tvDitiezhan.performClick();
        started(activity, "地铁站", "-1", SearchType.CITY);
        b.ivSearch.performClick();
        started(activity, null, "-1", SearchType.CITY);
    }
}
