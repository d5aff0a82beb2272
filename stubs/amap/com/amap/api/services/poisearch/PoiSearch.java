/*
 * Replacement for AMap's POI search server (not reachable here), over the POI data file: type
 * code (a code ending in zeros matches its group: 150000 takes 150500), else keyword in the name
 * or address, or naming the category of the type code's group (美食 takes 050100); city; with a
 * bound, the places within its radius, nearest first. Pages of 20 by default, counted from 1. The
 * result is posted to the main thread with code 1000, like the SDK's asynchronous calls.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String typeCode;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String typeCode, String city) {
            this.keyword = keyword;
            this.typeCode = typeCode;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusMetres) {
            this.center = center;
            this.radius = radiusMetres;
        }
    }

    /** Names of a type code's group, as a search server takes them for its category. */
    private static final Map<String, List<String>> GROUP_NAMES = Map.of("05", List.of("餐饮", "美食"),
            "06", List.of("购物", "商场"), "10", List.of("住宿", "酒店"), "11", List.of("风景名胜", "景点"));

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, 1000);
        });
    }

    private PoiResult search() {
        List<PoiItem> found = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (PoiItem p : PoiData.all()) {
            if (!matches(p)) continue;
            if (bound != null) {
                int d = PoiData.distance(bound.center, p.getLatLonPoint());
                if (d <= bound.radius) {
                    found.add(new PoiItem(p.getTitle(), p.getSnippet(), p.getLatLonPoint(), p.getCityName(), p.getTypeCode(), d));
                }
            } else if (TextUtils.isEmpty(query.city) || query.city.equals(p.getCityName())) {
                found.add(p);
            } else {
                otherCities.add(p.getCityName());
            }
        }
        if (bound != null) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && !TextUtils.isEmpty(query.keyword)) {
            for (String city : otherCities) {
                suggestions.add(new SuggestionCity(city));
            }
        }
        int size = query.pageSize;
        int from = Math.min(Math.max(0, (query.pageNum - 1) * size), found.size());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(from + size, found.size())));
        return new PoiResult(page, suggestions);
    }

    /** With a type code the keyword names the category, so any place of that type matches. */
    private boolean matches(PoiItem p) {
        if (!TextUtils.isEmpty(query.typeCode)) {
            return p.getTypeCode().startsWith(query.typeCode.replaceAll("(00)+$", ""));
        }
        return TextUtils.isEmpty(query.keyword) || p.getTitle().contains(query.keyword)
                || p.getSnippet().contains(query.keyword)
                || GROUP_NAMES.getOrDefault(p.getTypeCode().substring(0, 2), List.of()).contains(query.keyword);
    }
}
