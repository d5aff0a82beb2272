/*
 * Checks the scenic tab screen, which holds three list pages in a view pager with a tab label for
 * each page. Each page must load its first batch before the asserts run. The domestic page then
 * loads more. The test checks that tapping a tab and moving the pager both keep the selected tab
 * and the texts in step, and that the search icon opens street search with the current tab's
 * source tag.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.Wait;
import com.branovik.act.fragment.ScenicListFragment;
import com.branovik.act.fragment.ScenicTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScenicTabActivityTest {

    /**
     * Reads the row count of page i through that page fragment's binding.
     */
    private static int count(List<?> pages, int i) {
        return ((ScenicListFragment) pages.get(i)).viewBinding.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void tabsListTheirSpotsStayInStepAndSearchTheTabsTag() {
        ActivityController<ScenicTabActivity> c = Robolectric.buildActivity(ScenicTabActivity.class).setup();
        ScenicTabActivity a = c.get();
        assertEquals("更多景点", ((TextView) a.findViewById(R.id.centerTitle)).getText().toString());
        ScenicTabFragment tabs = (ScenicTabFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The pages are the tab fragment's child fragments. The wait needs three pages, holding
        // 20, 12 and 20 rows.
        List<?> pages = tabs.getChildFragmentManager().getFragments();
        Wait.until(() -> pages.size() == 3 && count(pages, 0) == 20 && count(pages, 1) == 12 && count(pages, 2) == 20);
        assertTrue(tabs.viewBinding.tvGuonei.isSelected());
        assertEquals("查找国内街景", tabs.viewBinding.tvSearchHint.getText().toString());

        ScenicListFragment domestic = (ScenicListFragment) pages.get(0);
        // Load-more on the domestic page adds rows up to 22.
        assertTrue(domestic.viewBinding.refreshLayout.autoLoadMore());
        Wait.until(() -> count(pages, 0) == 22);

        // Tapping the VR tab moves the pager to page 2 and updates the hint.
        a.findViewById(R.id.tvVR).performClick();
        assertEquals(2, tabs.viewBinding.viewPager.getCurrentItem());
        assertTrue(tabs.viewBinding.tvVR.isSelected());
        assertEquals("查找VR街景", tabs.viewBinding.tvSearchHint.getText().toString());
        // Moving the pager directly selects the world tab and changes the subtitle, so the tabs
        // follow the pager.
        tabs.viewBinding.viewPager.setCurrentItem(1);
        assertTrue(tabs.viewBinding.tvWorld.isSelected());
        assertEquals("全球景点选登展示", tabs.viewBinding.tvSubtitle.getText().toString());

        assertEquals(View.VISIBLE, tabs.viewBinding.ivSearch.getVisibility());
        // With the world page current, search opens SearchStreetActivity with the "google" tag.
        tabs.viewBinding.ivSearch.performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchStreetActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("google", search.getStringExtra("searchTag"));
        c.pause().stop().destroy();
    }
}
