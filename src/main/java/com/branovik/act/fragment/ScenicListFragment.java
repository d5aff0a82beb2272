/*
 * Loads a paged grid of scenic spots for one source tag and one hometown flag, both fixed when the
 * fragment is created. requestData fills a SearchScenicSpotDto and calls StreetViewListAPI with an
 * event object chosen by tag; the reply arrives as an EventBus event on the main thread, and each
 * subscriber drops events not meant for this fragment's tag and flag before passing the page to
 * handleResult. isLoading lets only one request be out at a time, and pageIndex decides whether a
 * result replaces or extends the list. Pull-to-refresh is turned off, so after the first page the
 * list only grows through load-more. Tapping a spot opens it, or shows the VIP dialog when the
 * spot is paywalled.
 */
package com.branovik.act.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.branovik.R;
import com.branovik.act.activity.ScenicWebViewActivity;
import com.branovik.act.adapter.PanoramaListAdapter;
import com.branovik.base.BaseFragment;
import com.branovik.bean.event.StreetMessageEvent;
import com.branovik.bean.event.StreetViewListAPI;
import com.branovik.databinding.FragmentScenicListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> implements View.OnClickListener, OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    private PanoramaListAdapter adapter;
    /**
     * Zero-based page to request next; while it is 0, the next result replaces the list instead of
     * extending it.
     */
    private int pageIndex = 0;
    private int pageSize = 0;
    private boolean isGoogle = false;
    private boolean isHometown = false;
    /**
     * Source tag from newInstance; requestData and the event filters compare it against "baidu",
     * "google" and "720yun".
     */
    private String searchTag;
    private long countryId;
    /**
     * True from the moment a request is sent until the matching event arrives; requests made in
     * between are dropped.
     */
    private boolean isLoading;
    /**
     * True while the adapter holds fewer items than the server's total; it drives whether
     * load-more stays enabled.
     */
    private boolean hasMore = true;
    /**
     * Holds every page loaded so far, and the adapter is given this same list each time.
     */
    private List<ScenicSpotVO> scenicList =new ArrayList<>();


    /**
     * The arguments are read back in initView, so they must be set before the fragment is
     * attached.
     */
    public static ScenicListFragment newInstance(String searchTag,boolean isHometown){
        ScenicListFragment fragment = new ScenicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchTag", searchTag);
        bundle.putBoolean("isHometown", isHometown);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_scenic_list;
    }
    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isHometown = arguments.getBoolean("isHometown", false);
            // Falls back to "baidu" only when the key is missing; with no arguments bundle at all,
            // the fields keep their defaults.
            searchTag = arguments.getString("searchTag", "baidu");
            isGoogle = "google".equals(searchTag);
        }

        initViews();
        requestData();
    }

    private void initViews() {
        adapter = new PanoramaListAdapter(getActivity())
                .setOnItemClickListener(this::openScenic);
        viewBinding.recyclerView.setAdapter(adapter);
        if(isHometown){
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        }else {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        }

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // With refresh off, onLoadMore is the only trigger for requests after the first one.
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    private void openScenic(ScenicSpotVO scenicSpotVO) {
        // The VIP dialog shows only when all three hold: the spot is VIP, payment is needed, and
        // the BEIDOU feature is not yet usable.
        if (scenicSpotVO.isVip()
                && CacheUtils.isNeedPay()
                && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            showVipDialog();
        } else {
            ScenicWebViewActivity.startMe(requireActivity(), scenicSpotVO);
        }
    }

    private void requestData() {
        // Dropped before showLoading, so a repeated call neither stacks spinners nor sends a
        // second request.
        if (isLoading) {
            return;
        }
        isLoading = true;
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        // Only the google tag marks the search as international, and the hometown flag becomes the
        // user-upload filter.
        searchScenicSpotDto.setInternational("google".equals(searchTag));
        searchScenicSpotDto.setUserUpload(isHometown);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag(searchTag);
        searchScenicSpotDto.setPageIndex(pageIndex);
        // The country filter is sent only when it is greater than zero.
        if (countryId > 0) {
            searchScenicSpotDto.setCountryId(countryId);
        }
        // The event type decides which subscriber the reply reaches; for baidu, the hometown flag
        // picks between the hometown and domestic events.
        if ("baidu".equals(searchTag)) {
            if(isHometown){
                StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.HometownListMessageEvent());
            }else{
                StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.DomesticListMessageEvent());
            }

        } else if ("720yun".equals(searchTag)) {
            StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.VrListMessageEvent());
        } else if ("google".equals(searchTag)) {
            StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.PanoramaListMessageEvent());
        }
    }


    // Every list fragment receives all events; each handles only the one matching its own tag.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.DomesticListMessageEvent listEvent) {
        // Domestic results belong only to the baidu fragment that is not in hometown mode.
        if (!"baidu".equals(searchTag) || isHometown) {
            return;
        }
        hideLoading();
        isLoading = false;
        handleResult(listEvent.response.getData());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.HometownListMessageEvent hometownListEvent) {
        // Hometown results belong only to the baidu fragment in hometown mode.
        if (!"baidu".equals(searchTag) || !isHometown) {
            return;
        }
        hideLoading();
        isLoading = false;
        handleResult(hometownListEvent.response.getData());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.VrListMessageEvent listEvent) {
        // VR results belong only to the 720yun fragment.
        if (!"720yun".equals(searchTag)) {
            return;
        }
        hideLoading();
        isLoading = false;
        handleResult(listEvent.response.getData());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.PanoramaListMessageEvent listEvent) {
        // Panorama results belong only to the google fragment.
        if (!"google".equals(searchTag)) {
            return;
        }
        hideLoading();
        isLoading = false;
        handleResult(listEvent.response.getData());
    }

    /**
     * For example, with 45 spots in total and pages of 20: page 0 clears the list and adds 20, and
     * 20 < 45 keeps load-more on. Page 1 brings the count to 40, still under 45. Page 2 adds 5,
     * and 45 < 45 is false, so load-more turns off. A null or empty page leaves the list and
     * hasMore unchanged.
     */
    private void handleResult(PagedList<ScenicSpotVO> scenicSpotVOPagedList) {
        if (scenicSpotVOPagedList != null && scenicSpotVOPagedList.getContent()!=null) {
            List<ScenicSpotVO> content = scenicSpotVOPagedList.getContent();
            // The first page clears the shared list before adding, so a refresh replaces the rows
            // instead of appending duplicates.
            if (pageIndex == 0) {
                scenicList.clear();
                adapter.setData(scenicList, 0);
            }
            if (content != null && !content.isEmpty()) {
                scenicList.addAll(content);
                // The full list is passed along with the size of the page just added.
                adapter.setData(scenicList, content.size());
                hasMore = adapter.getItemCount() < scenicSpotVOPagedList.getTotalElements();
                viewBinding.refreshLayout.setEnableLoadMore(hasMore);
            }
        }
        // Both indicators are finished on every reply, including null or empty ones, so the
        // spinner never stays stuck.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it, unless a request is still out and this one
        // is dropped. Because pageIndex is no longer 0, handleResult appends instead of replacing.
        if (!isLoading) pageIndex++;
        requestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 0 makes handleResult replace the list rather than extend it.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
