/*
 * Searches places by keyword within a chosen city and lists them; a tapped row either goes back to
 * the caller or opens its detail page. The search button, the keyboard action, the hot-keyword
 * dialog and a city change all run through search, which trims the keyword, saves it and calls
 * PoiSearcher. Results come back through the SearchResultView callbacks setSearchResult,
 * onShowData and onNoData. The city starts from CityInfo, and a changed city is saved there as
 * well.
 */
package com.branovik.act.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.amap.api.services.core.SuggestionCity;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.act.adapter.CityListAdapter;
import com.branovik.act.adapter.PoiResultAdapter;
import com.branovik.act.dialog.SearchKeyDialog;
import com.branovik.act.fragment.BottomChangeCityFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.PoiBean;
import com.branovik.common.SearchResultView;
import com.branovik.data.CityInfo;
import com.branovik.databinding.ActivitySearchAddressBinding;
import com.branovik.map.PoiSearcher;
import com.branovik.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址：在当前城市内搜索，选中的结果以 resultCode 999 返回（"poi"、"poiAll"、"position"）。
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> implements SearchResultView,
        CityListAdapter.CityChangeListener {
    /**
     * Starts as the saved city; replaced when the bottom city picker confirms another.
     */
    private String city;
    private PoiSearcher poiSearcher;
    private PoiResultAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initView() {
        setCenterTitle("搜索地址");
        city = CityInfo.getCity();
        viewBinding.tvCity.setText(city);
        poiSearcher = new PoiSearcher(this);
        // Starts with no rows; the shared current position is handed to the adapter, and rows
        // arrive only through setSearchResult.
        adapter = new PoiResultAdapter(this, new ArrayList<>(), false, MyApplication.currentLocation);
        viewBinding.listView.setAdapter(adapter);
        viewBinding.listView.setOnItemClickListener((parent, view, position, id) -> returnPoi(position));
        viewBinding.tvCity.setOnClickListener(v -> new BottomChangeCityFragment().show(getSupportFragmentManager(), "city"));
        viewBinding.tvHot.setOnClickListener(v -> new SearchKeyDialog(this).setListener(this::search).show());
        viewBinding.tvSearch.setOnClickListener(v -> search(viewBinding.etSearch.getText().toString()));
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Covers both the keyboard's search action and a hardware Enter; event can be null for
            // a plain editor action, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void search(String keyword) {
        // The trimmed text is written back only when it differs, so a keyword picked in the dialog
        // also lands in the box, where a later city change reuses it.
        keyword = keyword.trim();
        if (!keyword.equals(viewBinding.etSearch.getText().toString())) viewBinding.etSearch.setText(keyword);
        // A blank keyword stops here with a notice; nothing is saved or searched.
        if (keyword.isEmpty()) {
            onMessage("请输入关键字");
            return;
        }
        DensityUtils.hideSoftInput(viewBinding.etSearch, this);
        CityInfo.saveSearchKeyword(keyword);
        showProgress();
        // Searches page 1 with an empty type string; the answer arrives later through this
        // activity's SearchResultView callbacks.
        poiSearcher.searchInCity(keyword, city, "", 1, this);
    }

    /** 底部城市选择的确定 */
    @Override
    public void onChangeCity(String cityName) {
        city = cityName;
        CityInfo.saveCity(cityName);
        viewBinding.tvCity.setText(cityName);
        // Repeats the current keyword in the new city; with an empty box only the city changes.
        if (viewBinding.etSearch.getText().length() > 0) search(viewBinding.etSearch.getText().toString());
    }

    /** Opened from the map, the place goes back to it (999); opened elsewhere, its own page opens. */
    private void returnPoi(int position) {
        // The "from" extra decides the mode: without it the row opens its detail page and this
        // screen stays open underneath.
        if (getIntent().getStringExtra("from") == null) {
            PoiDetailActivity.startIntent(this, adapter.getItem(position));
            return;
        }
        Intent data = new Intent();
        data.putExtra("poi", adapter.getItem(position));
        // A copy of the whole result list goes back with the tapped position, so the caller can
        // show every result and know which one was chosen.
        data.putParcelableArrayListExtra("poiAll", new ArrayList<>(adapter.getData()));
        data.putExtra("position", position);
        // MainActivity.REQUEST_SEARCH serves here as the result code.
        setResult(MainActivity.REQUEST_SEARCH, data);
        finish();
    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> list) {
    }

    @Override
    public void onShowData(String result) {
        super.onShowData(result);
        viewBinding.tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onNoData(String result) {
        super.onNoData(result);
        // An empty result clears the previous rows before the empty notice is shown.
        setSearchResult(new ArrayList<>());
        viewBinding.tvEmpty.setVisibility(View.VISIBLE);
    }
}
