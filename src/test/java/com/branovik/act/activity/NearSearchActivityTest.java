/*
 * Drives the nearby-search screen under Robolectric: each test builds the activity from an intent
 * carrying a category name, a category code and a search type, runs the main looper, then reads
 * the hosted fragment's view binding and the snackbar text. The paging test adds 25 bank entries
 * to the list returned by PoiData.all() and takes them out again in a finally block. The city test
 * saves a city before starting, so the keyword searches run against it. The assertions cover
 * paging, row clicks that start other screens, and the messages shown for empty and unmatched
 * keywords.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;
import com.branovik.R;
import com.branovik.act.fragment.NearSearchFragment;
import com.branovik.bean.NearBean;
import com.branovik.bean.PoiBean;
import com.branovik.bean.SearchType;
import com.branovik.data.CityInfo;
import com.branovik.databinding.FragmentNearSearchBinding;
import com.branovik.tools.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearSearchActivityTest {
    /**
     * Puts the name and code into a NearName extra and starts the activity through setup(), which
     * runs it up to resumed. The idle call then runs any work posted to the main looper, so the
     * first result page is in the list before the caller reads it.
     */
    private static NearSearchActivity start(String name, String code, SearchType type) {
        NearBean.NearName nearName = new NearBean.NearName();
        nearName.setName(name);
        nearName.setCode(code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearSearchActivity.class)
                .putExtra("nearName", nearName).putExtra("type", type);
        NearSearchActivity activity = Robolectric.buildActivity(NearSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FragmentNearSearchBinding binding(NearSearchActivity activity) {
        // The fragment sits in the R.id.content container, and its viewBinding field is read
        // directly; the cast fails if another fragment type is there.
        return ((NearSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).viewBinding;
    }

    private static String snackbar(NearSearchActivity activity) {
        // Reads the Material snackbar text view from the decor view; if no snackbar is shown,
        // findViewById returns null and the getText call throws.
        return ((TextView) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void nearbyCategoryPagesByTwentyAndRowsOpenDetailAndRoute() {
        List<PoiItem> extra = new ArrayList<>();
        // Every item carries the type code 160100, which is the same code passed to start below.
        // Latitudes step by 0.0001°, so no two items share a point.
        for (int i = 0; i < 25; i++) extra.add(new PoiItem("测试银行" + i, "东城区", new LatLonPoint(39.909 + i * 1e-4, 116.397), "北京市", "160100", -1));
        // The items are added to the list PoiData.all() returns, and the finally block removes
        // these same objects, so other tests see the data as before.
        PoiData.all().addAll(extra);
        try {
            NearSearchActivity activity = start("银行", "160100", SearchType.NEARBY);
            FragmentNearSearchBinding b = binding(activity);
            // The first page holds 20 rows. Selecting row 19, the last of that page, loads the
            // next page, and idle lets it land, bringing the count to 26.
            assertEquals(20, b.listResult.getAdapter().getCount());
            b.listResult.setSelection(19);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(26, b.listResult.getAdapter().getCount());

            // Clicking the row itself opens the detail screen with that row's PoiBean under "poi".
            // The tvGo view inside the same row opens the route screen instead.
            b.listResult.performItemClick(b.listResult.getChildAt(0), 0, 0);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("测试银行0", detail.<PoiBean>getParcelableExtra("poi").getName());
            b.listResult.getChildAt(0).findViewById(R.id.tvGo).performClick();
            assertEquals(RouteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PoiData.all().removeAll(extra);
        }
    }

    @Test
    public void cityCategoryEmptyKeywordAndTypedNothingFound() {
        // The saved city scopes the CITY search, so the first result is 楼外楼(孤山路店).
        CityInfo.saveCity("杭州市");
        NearSearchActivity activity = start("烤鸭", "050100", SearchType.CITY);
        FragmentNearSearchBinding b = binding(activity);
        assertEquals("楼外楼(孤山路店)", ((PoiBean) b.listResult.getAdapter().getItem(0)).getName());

        // An empty keyword only shows a snackbar. The dialog check passes when no dialog was ever
        // shown or the latest one is closed.
        b.etSearch.setText("");
        b.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入关键字", snackbar(activity));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        b.etSearch.requestFocus();
        // A keyword with no match hides the list but is still saved into the "search_keywords"
        // preference string.
        b.etSearch.setText("没有这个地方");
        b.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未搜索到相关信息，换个关键词试试", snackbar(activity));
        assertEquals(View.GONE, b.listResult.getVisibility());
        assertTrue(((String) PreferenceStore.get("search_keywords", "")).contains("没有这个地方"));

        // A matching keyword makes the list visible again with the same first result.
        b.etSearch.setText("美食");
        b.tvSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.listResult.getVisibility());
        assertEquals("楼外楼(孤山路店)", ((PoiBean) b.listResult.getAdapter().getItem(0)).getName());
    }
}
