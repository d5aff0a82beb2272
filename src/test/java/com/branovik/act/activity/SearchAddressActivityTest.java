/*
 * Walks the address search screen in city mode with Beijing saved. It covers a typed keyword, a
 * hot keyword chosen from a dialog grid, a change of city through a bottom sheet that shows a
 * toast if no city is picked, and picking a result, which returns it to the caller. The main
 * looper is idled after each tap so search results land before the list is read.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.bean.PoiBean;
import com.branovik.bean.SearchType;
import com.branovik.data.CityInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    /**
     * Runs all work posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the name of the list's first result.
     */
    private static String first(ListView list) {
        return ((PoiBean) list.getAdapter().getItem(0)).getName();
    }

    @Test
    public void keywordHotKeywordCityChangeAndChosenResult() {
        // The saved city and the "from" extra set the context for the CITY search.
        CityInfo.saveCity("北京市");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("type", SearchType.CITY).putExtra("from", "MainActivity");
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class, start).setup().get();
        ListView list = activity.viewBinding.listView;
        activity.viewBinding.etSearch.setText("博物");
        activity.viewBinding.tvSearch.performClick();
        idle();
        // 博物 matches two places in Beijing.
        assertEquals(2, list.getAdapter().getCount());

        activity.viewBinding.tvHot.performClick();
        idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_hot);
        List<String> tips = List.of(activity.getResources().getStringArray(R.array.tips));
        // The position is looked up in R.array.tips, so the test does not rely on the order of
        // that array. Tapping the entry fills the box and searches.
        grid.findViewHolderForAdapterPosition(tips.indexOf("银行")).itemView.performClick();
        idle();
        assertEquals("银行", activity.viewBinding.etSearch.getText().toString());
        assertEquals("中国银行(王府井支行)", first(list));

        activity.viewBinding.tvCity.performClick();
        idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Confirming before a city is chosen only shows a toast.
        sheet.findViewById(R.id.tvOk).performClick();
        assertEquals("还未选择城市", ShadowToast.getTextOfLatestToast());
        RecyclerView cities = sheet.findViewById(R.id.recycler);
        cities.findViewHolderForAdapterPosition(5).itemView.performClick(); // 上海市 (after 北京市, 天津市 and their headers)
        // Confirming the new city updates the label and reruns the search there.
        sheet.findViewById(R.id.tvOk).performClick();
        idle();
        assertEquals("上海市", activity.viewBinding.tvCity.getText().toString());
        assertEquals("中国工商银行(南京东路支行)", first(list));

        // Picking a row returns result code 999 and finishes the screen. The result carries the
        // picked poi, the result list under "poiAll" (here one entry) and the picked position.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(999, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("中国工商银行(南京东路支行)", result.<PoiBean>getParcelableExtra("poi").getName());
        assertEquals(1, result.getParcelableArrayListExtra("poiAll").size());
        assertEquals(0, result.getIntExtra("position", -1));
    }
}
