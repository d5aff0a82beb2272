/*
 * Runs a keyword place search, either within a city or around the current location, and pages the
 * results into a load-more list. loadArguments reads the arguments (a NearName, a SearchType, and
 * optionally a nearby POI, keyword and source tag) on the first view setup and again each time the
 * fragment is shown after being hidden; a non-empty keyword starts a search at once. doSearch
 * calls PoiSearcher with this fragment as the SearchResultView. Results arrive in setSearchResult,
 * which replaces the list for page 1 and appends for later pages, while onNoData and onShowData
 * end the loading state and set list visibility. Tapping a result opens its detail page, and the
 * adapter's select callback starts driving directions from the current location.
 */
package com.branovik.act.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.services.core.SuggestionCity;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.data.CityInfo;
import com.branovik.map.PoiSearcher;
import com.branovik.act.activity.PoiDetailActivity;
import com.branovik.act.activity.RouteActivity;
import com.branovik.act.adapter.CityListAdapter;
import com.branovik.act.adapter.PoiResultAdapter;
import com.branovik.act.dialog.SearchHistoryDialog;
import com.branovik.common.SearchResultView;
import com.branovik.base.BaseFragment;
import com.branovik.bean.NavigationType;
import com.branovik.bean.NearBean;
import com.branovik.bean.PoiBean;
import com.branovik.bean.SearchType;
import com.branovik.databinding.FragmentNearSearchBinding;
import com.branovik.tools.DensityUtils;
import com.branovik.view.LoadMoreListView;
import com.branovik.view.XEditText;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class NearSearchFragment extends BaseFragment<FragmentNearSearchBinding> implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        CityListAdapter.CityChangeListener, PoiResultAdapter.OnSelectPoiListener,
        SearchHistoryDialog.OnSearchHistoryListener, SearchResultView, LoadMoreListView.OnLoadMoreListener {

    /**
     * Set by loadArguments, with CITY as the fallback when the argument is missing.
     */
    private SearchType searchType;
    /**
     * Filled from CityInfo only while empty, so a city picked through onChangeCity survives later
     * calls to loadArguments.
     */
    private String cityName;
    // 是否已初始化
    private boolean initialized;

    private PoiResultAdapter resultAdapter;
    private PoiBean nearbyPoi;
    /**
     * 1-based page number, reset to 1 for every fresh search and raised only by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Latches: it becomes true on the first focus gain of the search box and never returns to
     * false, even when focus leaves.
     */
    private boolean hasFocus;
    private NearBean.NearName nearName;

    private String sourceTag;
    private PoiSearcher poiSearcher;

    /**
     * Only nearName and type are set here, so the other keys read by loadArguments stay absent and
     * read back as null.
     */
    public static NearSearchFragment newInstance(NearBean.NearName name, SearchType type) {
        NearSearchFragment f = new NearSearchFragment();
        Bundle b = new Bundle();
        b.putParcelable("nearName", name);
        b.putSerializable("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);

        viewBinding.etSearch.setOnEditorActionListener(this);
        viewBinding.etSearch.addTextChangedListener(this);

        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);

        // Focus is tracked so doSearch can tell whether the user may have edited the keyword away
        // from nearName's name.
        viewBinding.etSearch.setOnXFocusChangeListener(new XEditText.FocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!NearSearchFragment.this.hasFocus) {
                    NearSearchFragment.this.hasFocus = hasFocus;
                }
            }
        });

        // initialized is set only after the first load, so onHiddenChanged can't load arguments
        // before the views are wired.
        loadArguments();
        this.initialized = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment becomes visible again the arguments are re-read, so a keyword or
        // nearName in them repeats the search from page 1.
        if (this.initialized && !hidden) {
            loadArguments();
        }
    }

    private void loadArguments() {
        String keyword = null;
        Bundle args = getArguments();
        if (args != null) {
            this.searchType = (SearchType) args.getSerializable("type");
            this.nearbyPoi = args.getParcelable("nearby");
            this.nearName = args.getParcelable("nearName");
            this.sourceTag = args.getString("from");
            keyword = args.getString("keyword");
            // A NearName's name overrides any separate keyword argument.
            if (this.nearName != null) {
                keyword = this.nearName.getName();
            }

            if (this.searchType == null) {
                this.searchType = SearchType.CITY;
            }
        } else {
            searchType = SearchType.CITY;
        }
        if (searchType == SearchType.CITY) {
            viewBinding.etSearch.setHint("搜索地点");
        } else if (searchType == SearchType.NEARBY) {
            viewBinding.etSearch.setHint("搜索附近");
        }

        if ((cityName == null || cityName.isEmpty())) {
            this.cityName = CityInfo.getCity();
        }

        // A new PoiSearcher is made on every load, and doSearch uses whichever is current.
        this.poiSearcher = new PoiSearcher(requireActivity());
        if (!TextUtils.isEmpty(keyword)) {
            // 从附近搜索进入的
            this.pageIndex = 1;
            viewBinding.etSearch.setText(keyword);
            viewBinding.etSearch.setSelection(keyword.length());
            doSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBannerAd(viewBinding.adContainer, getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home menu item is consumed here and does nothing.
        if (android.R.id.home == item.getItemId()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 当输入框里面的键被点击
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires for the IME search action or a hardware Enter key, and event can be null for IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 点击了搜索
            this.pageIndex = 1;
            doSearch();
            DensityUtils.hideSoftInput(viewBinding.etSearch, requireActivity());
            return true;
        }
        return false;
    }

    private void doSearch() {
        String keyword = viewBinding.etSearch.getText().toString().trim();
        // Blank input only shows a hint snackbar, and no request is sent.
        if (keyword.isEmpty()) {
            Snackbar.make(viewBinding.etSearch, "请输入关键字", Snackbar.LENGTH_SHORT).show();
            return;
        }
        showLoading();

        if (SearchType.CITY == this.searchType) {
            // The category code filter becomes an empty string when the code is -1, as with the
            // quick-search buttons, or when the box has had focus and the text no longer equals
            // nearName's name. Example: entering with name X and a code other than -1, then
            // focusing and searching Y, sends ""; searching X unchanged sends the code.
            poiSearcher.searchInCity(keyword, cityName,
                    Integer.parseInt(nearName.getCode()) == -1 || (hasFocus && !nearName.getName().equals(keyword)) ? "" : nearName.getCode(), pageIndex, this);
        } else if (SearchType.NEARBY == this.searchType) {
            // Same filter rule as the city branch, centred on MyApplication.currentLocation.
            poiSearcher.searchNearby(MyApplication.currentLocation, keyword,
                    Integer.parseInt(nearName.getCode()) == -1 || (hasFocus && !nearName.getName().equals(keyword)) ? "" : nearName.getCode(), pageIndex, this, "");
        }

        // Only first pages are recorded in search history, so loading more doesn't save the
        // keyword again.
        if (pageIndex == 1) {
            CityInfo.saveSearchKeyword(keyword);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the adapter data, and the keyword is saved to history
        // on this tap as well as on search.
        if (R.id.listResult == parent.getId()) { // 点击了搜索结果
            resultAdapter.getCount();
            CityInfo.saveSearchKeyword(viewBinding.etSearch.getText().toString().trim());
            DensityUtils.hideSoftInput(viewBinding.etSearch, requireActivity());
            PoiDetailActivity.startIntent(requireActivity(), resultAdapter.getData().get(position));
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> list) {

    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        // If the box is empty when results arrive, the list is cleared in place, so the screen
        // ends up showing the empty view.
        if (viewBinding.etSearch.getText().toString().isEmpty()) {
            list.clear();
        }
        // Fewer than 20 results is taken as the last page: 20 results allow another load, 19 stop
        // further loading.
        if (list.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }
        // The adapter is created on the first batch of results, and that first batch is shown
        // as-is whatever pageIndex is.
        if (this.resultAdapter == null) {
            this.resultAdapter = new PoiResultAdapter(getActivity(), list, true, nearbyPoi);
            this.resultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(this.resultAdapter);
        } else {
            // Page 1 replaces the rows and scrolls to the top, and higher pages append.
            if (1 == this.pageIndex) {
                this.resultAdapter.setData(list);
                this.resultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < this.pageIndex) {
                this.resultAdapter.addData(list);
                this.resultAdapter.notifyDataSetChanged();
            }
        }
        // The empty view appears whenever the adapter ends up with no rows, for example after the
        // clear above.
        if (this.resultAdapter.getCount() > 0) {
            viewBinding.llResult.setVisibility(View.VISIBLE);
            viewBinding.llEmpty.setVisibility(View.GONE);
        } else {
            viewBinding.llResult.setVisibility(View.GONE);
            viewBinding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoData(String filterType) {
        super.onNoData(filterType);
        hideLoading();
        // For the search filter, an empty first page hides the list, while an empty later page
        // only stops further loading and keeps the rows already shown.
        if ("search".equals(filterType)) {
            if (pageIndex == 1) {
                Snackbar.make(viewBinding.etSearch, "未搜索到相关信息，换个关键词试试", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);
                viewBinding.listResult.setVisibility(View.GONE);
            } else {
                Snackbar.make(viewBinding.etSearch, "没有更多内容了", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);
            }
        } else {
            if ("city".equals(filterType)) {

            }
        }
    }

    @Override
    public void onShowData(String filterType) {
        super.onShowData(filterType);
        hideLoading();
        if ("search".equals(filterType)) {
            // Shows the list again after an empty first page hid it.
            viewBinding.listResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPoiEnd(PoiBean bean) {
        // Called through the result adapter's select callback, and the route starts at the current
        // location in drive mode.
        RouteActivity.startIntent(getActivity(), MyApplication.currentLocation, bean, NavigationType.DRIVE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (R.id.ivBack == vid) {
            requireActivity().onBackPressed();
        } else if (R.id.tvSearch == vid) {
            this.pageIndex = 1;
            doSearch();
            DensityUtils.hideSoftInput(viewBinding.etSearch, requireActivity());
        }
    }

    @Override
    public void onLoadMore() {
        // The next page uses the current box text, so text edited before scrolling is searched at
        // the advanced page number.
        this.pageIndex = this.pageIndex + 1;
        doSearch();
    }

    /**
     * 市区切换
     */
    @Override
    public void onChangeCity(String cityName) {
        // Only stored for the next city search, and no search is triggered here.
        this.cityName = cityName;
    }

    @Override
    public void onSearchHistoryDelete(String keyword) {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_near_search;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
