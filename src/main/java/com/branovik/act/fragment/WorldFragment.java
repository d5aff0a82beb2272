/*
 * Builds a screen of four panorama sections (VR, domestic, foreign and hometown), each a
 * two-column grid with its own adapter. initView fires four list requests through
 * StreetViewListAPI, each carrying a different StreetMessageEvent subtype. The results come back
 * as events, and the overloaded getStreetListEvent methods, chosen by event class on the main
 * thread, fill the matching adapter. Tapping an item passes a VIP check before the scenic web view
 * opens. The "more" links and the search icon open list and search screens.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.branovik.R;
import com.branovik.act.activity.ScenicListActivity;
import com.branovik.act.activity.ScenicWebViewActivity;
import com.branovik.act.activity.SearchAddressActivity;
import com.branovik.act.adapter.PanoramaListAdapter;
import com.branovik.base.BaseFragment;
import com.branovik.bean.event.StreetMessageEvent;
import com.branovik.bean.event.StreetViewListAPI;
import com.branovik.databinding.FragmentWorldBinding;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldFragment extends BaseFragment<FragmentWorldBinding> implements View.OnClickListener {

    /**
     * There is one adapter per section, and each is filled only by the subscriber whose event type
     * matches its request.
     */
    private PanoramaListAdapter vrAdapter, hometownAdapter, domesticAdapter, foreignAdapter;


    @Override
    public int layoutId() {
        return R.layout.fragment_world;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        viewBinding.tvVrMore.setOnClickListener(this);
        viewBinding.tvGuoneiMore.setOnClickListener(this);
        viewBinding.tvGuowaiMore.setOnClickListener(this);
        viewBinding.tvHometownMore.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);

        // The adapters must exist before the loads start, because a response can only be applied
        // to an adapter already created here.
        initAdapters();
        loadVrStreets();
        loadBaiduStreets();
        loadGoogleStreets();
        loadUserUploadStreets();
    }

    private void initAdapters() {
        vrAdapter = new PanoramaListAdapter(getActivity()).setOnItemClickListener(itemClickListener);
        domesticAdapter = new PanoramaListAdapter(getActivity()).setOnItemClickListener(itemClickListener);
        foreignAdapter = new PanoramaListAdapter(getActivity()).setOnItemClickListener(itemClickListener);
        hometownAdapter = new PanoramaListAdapter(getActivity()).setOnItemClickListener(itemClickListener);

        viewBinding.vrRecyclerView.setAdapter(vrAdapter);
        // A span count of 2, with a page size of 4 in each request, gives at most two rows of two
        // items per section.
        viewBinding.vrRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        viewBinding.domesticRecyclerView.setAdapter(domesticAdapter);
        viewBinding.domesticRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        viewBinding.foreignRecyclerView.setAdapter(foreignAdapter);
        viewBinding.foreignRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        viewBinding.hometownRecyclerView.setAdapter(hometownAdapter);
        viewBinding.hometownRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
    }

    /**
     * This is a field initializer, so it is set at construction and is non-null by the time
     * initView hands it to the adapters.
     */
    private PanoramaListAdapter.OnItemClickListener itemClickListener = scenicSpotVO -> openScenicSpot(scenicSpotVO);

    /**
     *  跳转 VR实景
     * */
    private void openScenicSpot(ScenicSpotVO scenicSpotVO) {
        // All three conditions must hold to block the spot: it is a VIP spot, pay is required, and
        // the BEIDOU feature is not usable. A non-VIP spot opens in every case, and a VIP spot
        // opens whenever CacheUtils.isNeedPay() is false.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.startMe(requireActivity(), scenicSpotVO);
    }

    /**
     *  加载关键字720yun 的 VR实景
     * */
    private void loadVrStreets() {
        // Each of the four loaders calls showLoading, and each of the four subscribers calls
        // hideLoading when its own response arrives.
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("720yun");
        searchScenicSpotDto.setPageSize(4);
        // The event object passed here decides which subscriber, and therefore which adapter,
        // receives the result.
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.WorldFragmentVrEvent());
    }

    /**
     *  加载关键字 baidu 的 国内实景
     * */
    private void loadBaiduStreets() {
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("baidu");
        searchScenicSpotDto.setPageSize(4);
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.WorldFragmentDomesticEvent());
    }

    /**
     *  加载关键字google 的 国外实景
     * */
    private void loadGoogleStreets() {
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("google");
        // Unlike loadBaiduStreets, this request sets international to true explicitly.
        searchScenicSpotDto.setInternational(true);
        searchScenicSpotDto.setPageSize(4);
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.WorldFragmentForeignEvent());
    }

    /**
     *  加载用户上传的 国内实景
     * */
    private void loadUserUploadStreets() {
        showLoading();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setTag("baidu");
        searchScenicSpotDto.setInternational(false);
        // This uses the same tag as loadBaiduStreets; international false and userUpload true are
        // what separate the hometown list from the domestic one.
        searchScenicSpotDto.setUserUpload(true);
        searchScenicSpotDto.setPageSize(4);
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.WorldFragmentHometownEvent());
    }

    /**
     * EventBus picks among these overloads by the event's class, so the four responses can arrive
     * in any order without mixing sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldFragmentVrEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            // A missing page or null content skips setData, so the section keeps whatever items it
            // already had, or stays empty.
            if (data != null && data.getContent() != null) {
                vrAdapter.setData(data.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldFragmentDomesticEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            if (data != null && data.getContent() != null) {
                domesticAdapter.setData(data.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldFragmentForeignEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            if (data != null && data.getContent() != null) {
                foreignAdapter.setData(data.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.WorldFragmentHometownEvent event) {
        hideLoading();
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            if (data != null && data.getContent() != null) {
                hometownAdapter.setData(data.getContent());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, so the search icon follows changes to
        // CacheUtils.isNeedPay() made while another screen was shown.
        viewBinding.ivSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);

        adControl.showAd(viewBinding.adContainer, getActivity());
    }

    @Override
    public void onClick(View v) {

        // Only the search icon is gated on location permission. The "more" links open
        // ScenicListActivity at once with the same tag their section requested, and the hometown
        // link also passes true.
        switch (v.getId()) {
            case R.id.ivSearch: {
                if(!hasLocationPermission()){
                    requestLocationPermission(null);
                    return;
                }
                startActivity(new Intent(requireActivity(), SearchAddressActivity.class));
                break;
            }
            case R.id.tv_vr_more:
                ScenicListActivity.startMe(requireActivity(), "720yun");
                break;
            case R.id.tv_hometown_more:
                ScenicListActivity.startMe(requireActivity(), "baidu", true);
                break;
            case R.id.tv_guonei_more:
                ScenicListActivity.startMe(requireActivity(), "baidu");
                break;
            case R.id.tv_guowai_more:
                ScenicListActivity.startMe(requireActivity(), "google");
                break;
        }

    }
}
