/*
 * Runs AMap keyword searches and reverse geocoding asynchronously and reports each outcome to the
 * SearchResultView passed with that call. The city and nearby searches both go through search,
 * which sets the paging, adds an optional circular bound and converts every hit with toPoiBean.
 * The reverse lookup builds its single result itself. Only the context is stored, and each request
 * gets a fresh search object and listener.
 */
package com.branovik.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branovik.MyApplication;
import com.branovik.bean.PoiBean;
import com.branovik.common.SearchResultView;
import com.branovik.data.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德 POI 搜索：城市内、附近，以及坐标反查地址。结果经 SearchResultView 回到页面：
 * setSearchResult(可修改的列表) 后 onShowData("search")，没有结果时 onNoData("search")。
 */
public class PoiSearcher {
    /**
     * Every search page asks for this many results, so a page with fewer than 20 means there is no
     * further page.
     */
    private static final int PAGE_SIZE = 20;
    /** 附近搜索半径（米） */
    private static final int NEARBY_RADIUS = 5000;
    private final Context context;

    public PoiSearcher(Context context) {
        this.context = context;
    }

    /** 城市内搜索，page 从 1 开始 */
    public void searchInCity(String keyword, String city, String typeCode, int page, SearchResultView view) {
        // A null bound limits the search only by the city given in the query.
        search(new PoiSearch.Query(keyword, typeCode, city), null, page, view);
    }

    /** center 附近搜索，由近到远 */
    public void searchNearby(PoiBean center, String keyword, String typeCode, int page, SearchResultView view, String city) {
        // The circle is centred on the bean's latitude and longitude. The city still goes into the
        // query as well.
        search(new PoiSearch.Query(keyword, typeCode, city),
                new PoiSearch.SearchBound(new LatLonPoint(center.getLatitude(), center.getLongitude()), NEARBY_RADIUS), page, view);
    }

    /**
     * 坐标反查地址：one result holding the point, its address and city. With saveCity the city
     * found becomes the current city.
     */
    public void searchByLatLng(double lat, double lng, int page, boolean saveCity, SearchResultView view) {
        // A new GeocodeSearch is made for each call, so an earlier request's listener is never
        // replaced.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener((result, code) -> {
            // A code other than 1000, a null result or a missing address all end in onNoData. A
            // failure and an empty answer look the same to the view.
            if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
                view.onNoData("search");
                return;
            }
            PoiBean poi = new PoiBean();
            // The formatted address serves as both name and address, because a bare coordinate has
            // no place name.
            poi.setName(result.getRegeocodeAddress().getFormatAddress());
            poi.setAddress(result.getRegeocodeAddress().getFormatAddress());
            poi.setCity(result.getRegeocodeAddress().getCity());
            poi.setLatitude(lat);
            poi.setLongitude(lng);
            // The city is saved only when the caller asks and the lookup returned a non-empty
            // city, so an empty answer never overwrites the stored one.
            if (saveCity && !TextUtils.isEmpty(poi.getCity())) {
                CityInfo.saveCity(poi.getCity());
                MyApplication.currentLocation.setCity(poi.getCity());
            }
            List<PoiBean> list = new ArrayList<>();
            list.add(poi);
            view.setSearchResult(list);
            view.onShowData("search");
        });
        // The listener is registered above before this asynchronous request starts, so the answer
        // cannot arrive before there is a listener for it.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), 1000, "autonavi"));
    }

    private void search(PoiSearch.Query query, PoiSearch.SearchBound bound, int page, SearchResultView view) {
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        // Only searchNearby passes a bound.
        if (bound != null) poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                List<PoiBean> list = new ArrayList<>();
                if (code == 1000 && result != null) {
                    for (PoiItem item : result.getPois()) {
                        list.add(toPoiBean(item));
                    }
                    // Suggested cities are handed over only when the page has no hits. The same
                    // callback then still reports onNoData, so the view has the suggestions when
                    // it handles the empty case.
                    if (list.isEmpty() && result.getSearchSuggestionCitys() != null && !result.getSearchSuggestionCitys().isEmpty()) {
                        view.setSuggestCityList(result.getSearchSuggestionCitys());
                    }
                }
                if (list.isEmpty()) {
                    view.onNoData("search");
                } else {
                    view.setSearchResult(list);
                    view.onShowData("search");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        // Results come back later through the listener above.
        poiSearch.searchPOIAsyn();
    }

    /** A search result as the app's place. */
    public static PoiBean toPoiBean(PoiItem item) {
        PoiBean poi = new PoiBean();
        poi.setName(item.getTitle());
        poi.setAddress(item.getSnippet());
        poi.setCity(item.getCityName());
        poi.setLatitude(item.getLatLonPoint().getLatitude());
        poi.setLongitude(item.getLatLonPoint().getLongitude());
        return poi;
    }
}
