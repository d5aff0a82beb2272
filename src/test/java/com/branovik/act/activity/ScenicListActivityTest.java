/*
 * Exercises the scenic-spot list for the "baidu" source. The test waits for the first page of 20,
 * loads more up to a total of 22, searches, clears the search, gets an empty result and retries.
 * It then opens a spot's web page, and checks that another spot shows the pay dialog instead. Each
 * step waits with Wait.until on the adapter's item count, and the controller is destroyed at the
 * end.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.Wait;
import com.branovik.act.dialog.PayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScenicListActivityTest {

    /**
     * Passes the source tag and the hometown flag as extras, then waits until the first page has
     * the expected number of rows.
     */
    private static ActivityController<ScenicListActivity> open(String tag, boolean hometown, int firstPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicListActivity.class)
                .putExtra("searchTag", tag).putExtra("isHometown", hometown);
        ActivityController<ScenicListActivity> c = Robolectric.buildActivity(ScenicListActivity.class, intent).setup();
        Wait.until(() -> count(c.get()) == firstPage);
        return c;
    }

    private static int count(ScenicListActivity a) {
        return a.viewBinding.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Types the keyword, taps search, then waits for the given row count.
     */
    private static void search(ScenicListActivity a, String keyword, int found) {
        a.viewBinding.etSearch.setText(keyword);
        a.findViewById(R.id.btnSearch).performClick();
        Wait.until(() -> count(a) == found);
    }

    @Test
    public void listLoadsMoreUntilTotalSearchesClearsAndOpensSpot() {
        ActivityController<ScenicListActivity> c = open("baidu", false, 20);
        ScenicListActivity a = c.get();
        assertEquals("国内景观列表", a.viewBinding.tvTitle.getText().toString());
        assertEquals("搜索国内景观", a.viewBinding.etSearch.getHint().toString());
        // The first load-more call starts and brings the list to all 22 spots. A second call then
        // returns false, since nothing is left to load.
        assertTrue(a.viewBinding.refreshLayout.autoLoadMore());
        Wait.until(() -> count(a) == 22);
        assertFalse(a.viewBinding.refreshLayout.autoLoadMore());

        a.viewBinding.etSearch.setText("古城");
        a.findViewById(R.id.btnSearch).performClick(); // tapped twice: the second while the first is out
        // The repeat search ends with 2 rows and no dialog still showing, so overlapping requests
        // leave no loading dialog open.
        search(a, "古城", 2);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        // Clearing the search brings back the full 22-row list.
        a.findViewById(R.id.iv_clear).performClick();
        assertEquals(22, count(a));
        // An unmatched keyword leaves 0 rows and shows the empty view, and retry reloads the 22
        // rows.
        search(a, "没有的地方", 0);
        assertEquals(View.VISIBLE, a.viewBinding.emptyView.getVisibility());
        a.findViewById(R.id.btRetry).performClick();
        Wait.until(() -> count(a) == 22);

        RecyclerView list = a.viewBinding.recyclerView;
        // The first row's click starts a web activity. That activity is built from the captured
        // intent, shows the spot name as title and loads the map search URL.
        list.getChildAt(0).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        ScenicWebViewActivity web = Robolectric.buildActivity(ScenicWebViewActivity.class, page).setup().get();
        assertEquals("故宫", ((TextView) web.findViewById(R.id.centerTitle)).getText().toString());
        assertEquals("https://map.baidu.com/search/故宫", shadowOf(web.viewBinding.webView).getLastLoadedUrl());

        // Clicking 布达拉宫 shows the pay dialog, and no activity is started.
        search(a, "布达拉宫", 1);
        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
