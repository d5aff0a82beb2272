package com.amap.api.services.poisearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The search replacement's rules: keyword and type group in a city, pages, suggested cities. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {
    private PoiResult result;

    private List<String> search(String keyword, String type, String city, int page, int size) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, city);
        query.setPageNum(page);
        query.setPageSize(size);
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            public void onPoiSearched(PoiResult r, int code) {
                result = code == 1000 ? r : null;
            }

            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        search.searchPOIAsyn();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (PoiItem p : result.getPois()) names.add(p.getTitle());
        return names;
    }

    @Test
    public void typeGroupsAndKeywordsMatchInTheCityPageByPage() {
        assertEquals(List.of("天安门", "故宫博物院"), search("", "110000", "北京市", 1, 2));
        assertEquals(2, result.getPageCount());
        assertEquals(List.of("中国国家博物馆"), search("", "110000", "北京市", 2, 2));
        assertEquals(List.of(), search("", "110000", "北京市", 3, 2));
        assertEquals(List.of("天安门东(地铁站)", "天安门西(公交站)", "前门停车场"), search("", "150000", "北京市", 1, 20));
        assertEquals(List.of("王府井百货大楼", "中国银行(王府井支行)"), search("王府井大街", "", "北京市", 1, 20));
    }

    @Test
    public void aKeywordMissingInTheCitySuggestsTheCitiesHoldingIt() {
        assertEquals(List.of(), search("步行街", "", "北京市", 1, 20));
        List<String> cities = new ArrayList<>();
        for (SuggestionCity c : result.getSearchSuggestionCitys()) cities.add(c.getCityName());
        assertEquals(List.of("上海市", "广州市", "深圳市"), cities);
    }
}
