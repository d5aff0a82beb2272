/*
 * Shows a paged two-column grid of scenic spots, as either a browse list or keyword search
 * results. Both are requested through StreetViewListAPI, and the results come back as EventBus
 * events handled on the main thread. The launch extras set the hometown, international and tag
 * flags, which go into every request. Browsing gathers pages in mData and pages with pageIndex.
 * Searching keeps its own searchPageIndex and passes result pages straight to the adapter, so
 * emptying the search box can swap mData back in.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.branovik.R;
import com.branovik.act.adapter.PanoramaListAdapter;
import com.branovik.base.BaseActivity;
import com.branovik.bean.event.StreetMessageEvent;
import com.branovik.bean.event.StreetViewListAPI;
import com.branovik.databinding.ActivityPanoramaListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListActivity extends BaseActivity<ActivityPanoramaListBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Shared by both modes: it holds mData while browsing and the search result list while
     * searching.
     */
    private PanoramaListAdapter adapter;
    /**
     * Zero-based browse page; 0 means the response replaces mData instead of appending to it.
     */
    private int pageIndex = 0;
    private int searchPageIndex = 0;
    /**
     * Guards search requests only: search() sets it and getSearchStreetListEvent clears it, while
     * browse requests never touch it.
     */
    private boolean isRequesting;
    private boolean isInternational = false;
    private boolean isHometown = false;
    /**
     * Remembers the browse list's load-more state so setSearchLayoutVisibility can restore it
     * after a search.
     */
    private boolean mIsCanLoadMore = true;
    private String searchTag;
    /**
     * Sends onLoadMore and onRefresh to the search path or the browse path.
     */
    private boolean isSearchMode = false;
    /**
     * Holds every browse page loaded so far; setSearchLayoutVisibility checks the adapter's list
     * against this same object.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();

    public static void startMe(Context context, String searchTag) {
        startMe(context,searchTag,false);
    }

    private long countryId;
    /**
     * initView reads both extras back; the two-argument overload passes false for the hometown
     * flag.
     */
    public static void startMe(Context context, String searchTag,boolean isHometown) {
        Intent intent = new Intent(context, ScenicListActivity.class);
        intent.putExtra("isHometown",isHometown);
        intent.putExtra("searchTag",searchTag);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama_list;
    }
    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(getIntent()!=null){
            isHometown = getIntent().getBooleanExtra("isHometown",false);
            searchTag = getIntent().getStringExtra("searchTag");
            // The international flag comes only from a case-insensitive match on the tag, and a
            // null tag leaves it false.
            isInternational ="google".equalsIgnoreCase(searchTag);
        }
        // The hometown flag takes precedence over the tag for title and hint.
        if (isHometown) {
            viewBinding.tvTitle.setText("网友家乡景观列表");
            viewBinding.etSearch.setHint("搜索网友家乡景观");
        } else if ("720yun".equals(searchTag)) {
            viewBinding.tvTitle.setText("VR景观列表");
            viewBinding.etSearch.setHint("搜索VR景观");
        } else {
            viewBinding.tvTitle.setText(isInternational ? "世界景观列表" : "国内景观列表");
            viewBinding.etSearch.setHint(isInternational ? "搜索世界景观" : "搜索国内景观");
        }

        viewBinding.retryButton.setOnClickListener(this);
        viewBinding.searchButton.setOnClickListener(this);
        viewBinding.clearButton.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);

        initRecyclerView();
        initSearchViews();
        requestData();
    }

    private void initRecyclerView() {
        adapter = new PanoramaListAdapter(this)
                .setOnItemClickListener(vo -> {
                    // A VIP item opens the dialog instead only when payment is required and the
                    // feature is not usable; otherwise the web view opens.
                    if (vo.isVip() && CacheUtils.isNeedPay()
                            && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        showVipDialog();
                        return;
                    }
                    ScenicWebViewActivity.startMe(ScenicListActivity.this, vo);
                });
        viewBinding.recyclerView.setAdapter(adapter);
        if (isHometown) {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        } else {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        }
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so the layout reports only load-more gestures.
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    private void initSearchViews() {
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewBinding.clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // An empty box means search mode ends, and the browse list is restored.
                if (editable.length() == 0) {
                    setSearchLayoutVisibility(false);
                }
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the search or done IME actions and a hardware Enter key; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, ScenicListActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }

        });
    }


    private void search(boolean isLoadMore) {
        // A new search restarts at page 0 and shows the spinner; load-more pages do not.
        if (!isLoadMore) {
            searchPageIndex = 0;
            showProgress();
        }
        String keyword = viewBinding.etSearch.getText().toString();
        // An empty keyword hides the spinner and sends nothing, and search mode stays as it was.
        if (TextUtils.isEmpty(keyword)) {
            hideProgress();
            return;
        }

        // A search already in flight drops this call, though a fresh search has already reset
        // searchPageIndex.
        if (isRequesting) {
            return;
        }
        isSearchMode = true;
        isRequesting = true;
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setInternational(isInternational);
        searchScenicSpotDto.setUserUpload(isHometown);
        searchScenicSpotDto.setTag(searchTag);
        searchScenicSpotDto.setKeyword(keyword);
        searchScenicSpotDto.setPageIndex(searchPageIndex);
        // The search event type sends the reply to getSearchStreetListEvent, not the browse
        // handler.
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        hideProgress();
        isRequesting = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> dataList = pagedList.getContent();
                int total = pagedList.getTotalElements();
                // Page 0 replaces the list and later pages append. With a total of 25 and pages of
                // 10 items, load-more stays on at 10 and 20 items and turns off at 25.
                if (searchPageIndex == 0) {
                    adapter.setData(dataList);

                } else {
                    adapter.addData(dataList);
                }
                viewBinding.refreshLayout.setEnableLoadMore(adapter.getItemCount() < total);
            } else {
                // A reply without content empties the list, whatever page was asked for.
                adapter.setData(null);
            }
        }
        viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Both finish calls end whichever spinner, refresh or load-more, is running.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    private void requestData() {
        // Only the first page shows the blocking progress; later pages rely on the load-more
        // footer.
        if (pageIndex == 0) {
            showProgress();
        }
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setInternational(isInternational);
        searchScenicSpotDto.setUserUpload(isHometown);
        searchScenicSpotDto.setTag(searchTag);
        // An empty keyword makes this a plain browse request.
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setPageIndex(pageIndex);
        // The country filter is sent only when positive.
        if(countryId>0){
            searchScenicSpotDto.setCountryId(countryId);
        }
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.PanoramaListMessageEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the hint follows the current pay state.
        viewBinding.vipHint.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
        adControl.showAd(viewBinding.adLayout,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.PanoramaListMessageEvent event) {
        hideProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> dataList = pagedList.getContent();

                // Page 0 starts the accumulated list fresh before appending.
                if (pageIndex == 0) {
                    mData.clear();
                }

                // An empty page changes neither the list nor the load-more state, so the last
                // state stays in place.
                if (dataList != null && !dataList.isEmpty()) {
                    mData.addAll(dataList);

                    adapter.setData(mData,dataList.size());
                    // Load-more stays on while fewer items are shown than the server total; for
                    // example, 20 shown of 35 keeps it on.
                    mIsCanLoadMore = adapter.getItemCount() < pagedList.getTotalElements();
                    viewBinding.refreshLayout.setEnableLoadMore(mIsCanLoadMore);
                }
            }
            // These visibility updates and finish calls run only when an event arrived.
            viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!isSearchMode) {
            // The page number moves before the request, so requestData asks for the next page.
            pageIndex++;
            requestData();
        } else {
            // A search still out drops this one, so the page only moves when it is asked for.
            if (!isRequesting) searchPageIndex++;
            search(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (!isSearchMode) {
            pageIndex = 0;
            requestData();
        } else {
            // Resets the search page and runs a fresh search with progress.
            searchPageIndex = 0;
            search(false);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                PublicUtil.closeKeyboard(viewBinding.etSearch, this);
                search(false);
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which hides the clear button and
                // leaves search mode.
                viewBinding.etSearch.setText("");
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btRetry:
                // Retry empties the box, which restores the browse list, and opens the keyboard
                // for a new query.
                viewBinding.etSearch.setText("");
                PublicUtil.openKeyboard(viewBinding.etSearch, this);
                break;

        }
    }


    // Leaving search restores the regular list when the adapter still shows search results.
    private void setSearchLayoutVisibility(boolean isSearchVisible) {
        // Load-more is always on while searching; otherwise it returns to the browse list's saved
        // state.
        viewBinding.refreshLayout.setEnableLoadMore(isSearchVisible || mIsCanLoadMore);

        if (!isSearchVisible) {

            // An identity check: only when the adapter holds some other list are mData and browse
            // mode restored.
            if (adapter.getData() != mData) {
                isSearchMode = false;
                adapter.setData(mData);
                viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
