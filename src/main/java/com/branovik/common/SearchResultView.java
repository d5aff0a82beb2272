/*
 * Callbacks a search view implements to receive address results as PoiBean lists and, when several
 * cities match, a list of suggested cities.
 */
package com.branovik.common;

import com.amap.api.services.core.SuggestionCity;
import com.branovik.base.DataView;
import com.branovik.bean.PoiBean;

import java.util.List;

public interface SearchResultView extends DataView {

    /**
     * 搜索地址结果
     *
     * @param tipResult 地址结果
     */
    void setSearchResult(List<PoiBean> tipResult);

    /**
     * 搜索到多个城市结果
     *
     * @param tips 建议城市列表
     */
    void setSuggestCityList(List<SuggestionCity> tips);

}
