/*
 * Drives the nearby tab: a category list and a three-column grid of place names for the chosen
 * category, both filled from the bundled near.json asset, plus a row of quick-search text buttons.
 * Picking a grid entry or a quick button opens NearSearchActivity, in nearby mode when cbNearby is
 * ticked and city mode otherwise, but only once the location permission check passes. On every
 * resume the current location is searched by coordinates through PoiSearcher. Acting as the
 * SearchResultView, this fragment then shows the first result's address.
 */
package com.branovik.act.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.SuggestionCity;
import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.map.PoiSearcher;
import com.branovik.act.activity.CompassActivity;
import com.branovik.act.activity.NearSearchActivity;
import com.branovik.act.activity.RadarActivity;
import com.branovik.act.adapter.NearItemAdapter;
import com.branovik.act.adapter.NearTitleAdapter;
import com.branovik.common.SearchResultView;
import com.branovik.base.BaseFragment;
import com.branovik.bean.NearBean;
import com.branovik.bean.PoiBean;
import com.branovik.bean.SearchType;
import com.branovik.databinding.FragmentNearBinding;
import com.branovik.tools.AssetReader;
import com.branovik.tools.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 附近页面
 */
public class NearFragment extends BaseFragment<FragmentNearBinding> implements View.OnClickListener, SearchResultView {

    /**
     * All three are created in initView and used by later callbacks, so they are only valid once
     * initView has run.
     */
    private NearTitleAdapter titleAdapter;
    private NearItemAdapter itemAdapter;
    private PoiSearcher poiSearcher;

    @Override
    protected void initView() {
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.tvMeishi.setOnClickListener(this);
        viewBinding.tvJingdian.setOnClickListener(this);
        viewBinding.tvJiudian.setOnClickListener(this);
        viewBinding.tvYiyuan.setOnClickListener(this);
        viewBinding.tvYinghang.setOnClickListener(this);
        viewBinding.tvShangchang.setOnClickListener(this);
        viewBinding.tvChaoshi.setOnClickListener(this);
        viewBinding.tvTingchechang.setOnClickListener(this);
        viewBinding.tvJiayouzhan.setOnClickListener(this);
        viewBinding.tvGongjiaozhan.setOnClickListener(this);
        viewBinding.tvDitiezhan.setOnClickListener(this);
        viewBinding.tvDianyingyuan.setOnClickListener(this);

        // Order matters: both adapters must exist before loadCategories fills them, and
        // poiSearcher is created here before onResume first uses it.
        initTitleAdapter();
        initItemGrid();
        loadCategories();

        poiSearcher = new PoiSearcher(requireActivity());
    }

    private void initTitleAdapter() {
        this.titleAdapter = new NearTitleAdapter(requireActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        viewBinding.rvCategory.setLayoutManager(mLayoutManager);
        viewBinding.rvCategory.setAdapter(titleAdapter);
        // Tapping a category swaps the grid contents, the header text and the header icon.
        titleAdapter.setOnItemClickListener(this::showCategory);
    }

    private void showCategory(NearBean bean) {
        // The icon is looked up from the category title, so titles in near.json must match the
        // cases in iconForCategory to get their own icon.
        viewBinding.tvHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(iconForCategory(bean.getTitle())), null, null, null);
        itemAdapter.setData(bean.getNearNameList());
        viewBinding.tvHeader.setText(bean.getTitle());
    }

    /**
     * Maps a category title to its header icon, and any title not listed falls back to
     * item_meishi.
     */
    private int iconForCategory(String title) {
        switch (title) {
            case "住宿":
                return R.mipmap.item_zhusu;
            case "生活":
                return R.mipmap.item_shenghuo;
            case "购物":
                return R.mipmap.item_gouwu;
            case "出行":
                return R.mipmap.item_chuxing;
            case "景点":
                return R.mipmap.item_jingdian;
            case "娱乐":
                return R.mipmap.item_yule;
            case "银行":
                return R.mipmap.item_yinhang;
            default:
                return R.mipmap.item_meishi;
        }
    }

    private void initItemGrid() {
        this.itemAdapter = new NearItemAdapter(requireActivity());
        // Three grid columns per row.
        viewBinding.rvItems.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        viewBinding.rvItems.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(this::openSearch);
    }

    private void openSearch(NearBean.NearName nearName) {
        // Without location permission the request is made and the tap is dropped, so the user has
        // to tap again after granting it.
        if (!hasLocationPermission()) {
            requestLocationPermission(null);
            return;
        }

        // The search mode follows the checkbox state at the moment of the tap.
        NearSearchActivity.startIntent(requireActivity(), nearName, viewBinding.cbNearby.isChecked() ? SearchType.NEARBY : SearchType.CITY);
    }

    private void loadCategories() {
        // The TypeToken keeps the generic List<NearBean> type at runtime so Gson builds the
        // elements as NearBean.
        Type type = new TypeToken<List<NearBean>>() {
        }.getType();
        // The title adapter gets the result even when it is null, but the first category is only
        // shown for a non-empty list.
        List<NearBean> list = JsonUtils.fromJson(AssetReader.readAsset(requireActivity(), "near.json"), type);
        titleAdapter.setData(list);
        // Initial state mirrors a tap on the first category, except that the header icon is left
        // as the layout sets it.
        if (list != null && !list.isEmpty()) {
            itemAdapter.setData(list.get(0).getNearNameList());
            viewBinding.tvHeader.setText(list.get(0).getTitle());
        }
    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        // A null or empty result leaves the address shown before in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        viewBinding.tvAddress.setText(list.get(0).getAddress());
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> list) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the address follows MyApplication.currentLocation, and results
        // come back through setSearchResult.
        poiSearcher.searchByLatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude(), 1, true, this);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Every click builds a NearName with code "-1" and, for a TextView, its visible text as
        // the name. NearSearchFragment drops the category filter for code -1, so these searches
        // use the text as a plain keyword.
        NearBean.NearName name = new NearBean.NearName();
        name.setCode("-1");
        if (view instanceof TextView) {
            // For a view that is not a TextView the name stays unset.
            name.setName(((TextView) view).getText().toString());
        }
        if (R.id.ivSearch == vid) { // 搜索
            if (!hasLocationPermission()) {
                requestLocationPermission(null);
                return;
            }
            // The search icon always opens city mode and ignores the nearby checkbox.
            NearSearchActivity.startIntent(requireActivity(), name, SearchType.CITY);
        } else if (R.id.tvMeishi == vid || R.id.tvYinghang == vid || R.id.tvShangchang == vid // 快捷搜索
                || R.id.tvDitiezhan == vid || R.id.tvGongjiaozhan == vid || R.id.tvTingchechang == vid
                || R.id.tvJiayouzhan == vid || R.id.tvJiudian == vid || R.id.tvDianyingyuan == vid
                || R.id.tvYiyuan == vid || R.id.tvChaoshi == vid || R.id.tvJingdian == vid
        ) {
            if (!hasLocationPermission()) {
                requestLocationPermission(null);
                return;
            }
            NearSearchActivity.startIntent(requireActivity(), name, viewBinding.cbNearby.isChecked() ? SearchType.NEARBY : SearchType.CITY);
        } else if (R.id.cardGPSRadar == vid) { // 雷达 GPS
            // The radar and compass screens are gated on the same location permission check as the
            // searches.
            if (!hasLocationPermission()) {
                requestLocationPermission(null);
                return;
            }
            startActivity(new Intent(requireActivity(), RadarActivity.class));
        } else if (R.id.cardCompass == vid) { // 指南针
            if (!hasLocationPermission()) {
                requestLocationPermission(null);
                return;
            }
            startActivity(new Intent(requireActivity(), CompassActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_near;
    }

}
