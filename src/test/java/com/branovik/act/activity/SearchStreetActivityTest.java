/*
 * Tests the street-view search screen. The "searchTag" extra sets the spinner's source and the
 * search hint. The first test searches, tries a load-more before that search has finished, then
 * loads more and refreshes. The second test switches source with the spinner and checks that a
 * blank keyword sends nothing, and that a keyword with no match shows the empty tip and layout.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branovik.R;
import com.branovik.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchStreetActivityTest {

    /**
     * Starts the screen with the given source tag and idles once so the spinner and hint are set.
     */
    private static ActivityController<SearchStreetActivity> open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchStreetActivity.class).putExtra("searchTag", tag);
        ActivityController<SearchStreetActivity> c = Robolectric.buildActivity(SearchStreetActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static int count(SearchStreetActivity a) {
        return a.viewBinding.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Only types and taps; the callers decide what to wait for.
     */
    private static void search(SearchStreetActivity a, String keyword) {
        a.viewBinding.etSearch.setText(keyword);
        a.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void keywordFindsPagesOfTwentyLoadsMoreAndRefreshes() {
        ActivityController<SearchStreetActivity> c = open("720yun");
        SearchStreetActivity a = c.get();
        // The "720yun" tag selects spinner position 1, the VR source.
        assertEquals(1, a.viewBinding.spinner.getSelectedItemPosition());
        assertEquals("搜索VR景点", a.viewBinding.etSearch.getHint().toString());
        search(a, "全景");
        a.onLoadMore(a.viewBinding.refreshLayout); // while the first page is still out: dropped
        // The first page holds 20 rows, and the result layout and tip appear.
        Wait.until(() -> count(a) == 20);
        assertEquals("检索到以下信息", a.viewBinding.tvSearchTip.getText().toString());
        assertEquals(View.VISIBLE, a.viewBinding.layoutResult.getVisibility());
        // Load-more brings the total to 22, and a refresh brings it back to one page of 20.
        assertTrue(a.viewBinding.refreshLayout.autoLoadMore());
        Wait.until(() -> count(a) == 22);
        assertTrue(a.viewBinding.refreshLayout.autoRefresh());
        Wait.until(() -> count(a) == 20);
        c.pause().stop().destroy();
    }

    @Test
    public void spinnerPicksTheSourceBlankSendsNothingAndNoMatchSaysSo() {
        ActivityController<SearchStreetActivity> c = open("baidu");
        SearchStreetActivity a = c.get();
        // Position 2 picks the global source, so its hint shows.
        a.viewBinding.spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索全球景点", a.viewBinding.etSearch.getHint().toString());
        search(a, "富士山");
        Wait.until(() -> count(a) == 1);
        // A keyword of only spaces sends no request. After 300 ms of looper time the previous
        // single result is still there.
        search(a, "   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, count(a));
        // 故宫 has no match under this source, so the list is empty and the empty layout shows.
        search(a, "故宫");
        Wait.until(() -> count(a) == 0);
        assertEquals("没有检索到信息", a.viewBinding.tvSearchTip.getText().toString());
        assertEquals(View.VISIBLE, a.viewBinding.layoutEmpty.getVisibility());
        c.pause().stop().destroy();
    }
}
