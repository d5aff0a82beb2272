/*
 * Hosts a map fragment next to a vertical result list and hands a chosen point back to whoever
 * started it. Result lists arrive through setPoiList or setSearchResultAdapter. Each call fills
 * the list, shows the result panel and turns off the fragment's map-select mode. Tapping a result
 * stores it in mPoi and shows it on the map. The confirm menu item returns mPoi to the caller
 * under "poi". The navigation action instead saves the point into CityInfo according to type and
 * returns RESULT_OK.
 */
package com.branovik.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.data.CityInfo;
import com.branovik.act.adapter.SelectHomeCompanyAdapter;
import com.branovik.act.fragment.MapSelectPoiFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.PoiBean;
import com.branovik.databinding.ActivitySelectPoiBinding;

import java.util.List;

public class SelectPoiActivity extends BaseActivity<ActivitySelectPoiBinding>
        implements SelectHomeCompanyAdapter.OnSearchResultListener {
    /**
     * Request code used by startIntent when it calls startActivityForResult.
     */
    public static final int REQUEST_SETTING_HOME = 124;
    public SelectHomeCompanyAdapter searchResultAdapter;
    private MapSelectPoiFragment mAmapFragment;
    private PoiBean mPoi;
    private LinearLayoutManager linearLayoutManager;

    public static void startIntent(Activity activity,int type) {
        Intent intent=new Intent(activity,SelectPoiActivity.class);
        intent.putExtra("selectType",type);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm,menu);

        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_poi;
    }


    /**
     * Selection mode read from the "selectType" extra and passed to the adapter. It is 1 when
     * there are no extras. Bundle.getInt gives 0 when the key is missing.
     */
    private int type = 1;

    @Override
    protected void initView() {
        if(getExtras()!=null) {
            type=getExtras().getInt("selectType");
        }
        initRecyclerView();
        mAmapFragment = MapSelectPoiFragment.newInstance();
        // Puts the map fragment into lay_content; mAmapFragment is the reference the callbacks
        // below use.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    private void initRecyclerView() {
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView
                .setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView
                .addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showBannerAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int res = item.getItemId();

        if (android.R.id.home == res) {
            finish();
            return true;
        }
        // Returns mPoi under the result code MainActivity.REQUEST_SEARCH. If no item was tapped,
        // the extra holds null.
        if(R.id.action_ok==res) {
            Bundle args=new Bundle();
            args.putParcelable("poi",mPoi);
            Intent intent= new Intent();
            intent.putExtras(args);
            setResult(MainActivity.REQUEST_SEARCH,intent);
            finish();
        }


        // The confirm branch also falls through to the superclass here.
        return super.onOptionsItemSelected(item);
    }




    /**
     * index becomes the position that is scrolled to the top of the list.
     */
    public void setPoiList(int index, List<PoiBean> pois) {
        setSearchResultAdapter(index, pois);
    }


    /**
     * The adapter is built once. Later calls only swap data, so type and MyApplication.currentLocation
     * are taken from the first call.
     */
    public void setSearchResultAdapter(int keepPosition,List<PoiBean> searchResultItems){
        if(searchResultAdapter == null){
            searchResultAdapter = new SelectHomeCompanyAdapter(this, searchResultItems, MyApplication.currentLocation);
            searchResultAdapter.setType(type);
            searchResultAdapter.setOnSelectSearchResultListener(this);
            viewBinding.recyclerView
                    .setAdapter(searchResultAdapter);
        }else{
            searchResultAdapter.setData(searchResultItems);
            searchResultAdapter.notifyDataSetChanged();
        }
        // Needs linearLayoutManager from initRecyclerView. It puts keepPosition at the top with no
        // offset.
        linearLayoutManager.scrollToPositionWithOffset(keepPosition,0);
        showView(true);
        if (null != mAmapFragment) {
            mAmapFragment.setMapSelectMode(false);
        }
    }

    public void showView(boolean isResultShow) {
        // The result list is shown only when requested and the adapter has items. The panel
        // follows the flag alone, so the panel can be visible while the empty list stays hidden.
        if (isResultShow && (null != searchResultAdapter) && (searchResultAdapter.getItemCount() > 0)) {
            viewBinding.layoutSearchResult.setVisibility(View.VISIBLE);

        } else {
            viewBinding.layoutSearchResult.setVisibility(View.GONE);
        }
        viewBinding.layoutResultPanel.setVisibility(isResultShow ? View.VISIBLE : View.GONE);
    }

    /*
        点击item事件
     */
    @Override
    public void onClickPoi(int position, PoiBean poiBean) {
        // mPoi is the point the confirm menu item later returns.
        mPoi = poiBean;
        if (null != mAmapFragment) {
            mAmapFragment.showPoi(poiBean);
            mAmapFragment.setPoiSelected(true);
        }
    }

    @Override
    public void onClickNavigation(PoiBean poi) {
            // Type 3 saves the point as the company, type 2 as the home. Any other type saves
            // nothing but still returns RESULT_OK.
            if(type==3) {
                CityInfo.setCompanyPoi(poi);
            }else if(type==2) {
                CityInfo.setHomePoi(poi);
            }



            setResult(RESULT_OK);

        finish();

    }


}
