/*
 * Carries one PoiBean from the caller to a PoiDetailFragment: startIntent puts it in the intent as
 * a parcelable, and initView reads it back and puts the fragment into the content container of the
 * search layout.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;

import com.branovik.R;
import com.branovik.act.fragment.PoiDetailFragment;
import com.branovik.base.BaseActivity;
import com.branovik.bean.PoiBean;
import com.branovik.databinding.ActivitySearchBinding;

/**
 * POI 详情
 */
public class PoiDetailActivity extends BaseActivity<ActivitySearchBinding> {
    public static void startIntent(Context context, PoiBean poi) {
        Intent intent = new Intent(context, PoiDetailActivity.class);
        intent.putExtra("poi", poi);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        PoiBean poi = getIntent().getParcelableExtra("poi");
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost that it may be lost if the activity is then restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, PoiDetailFragment.newInstance(poi)).commitAllowingStateLoss();
    }
}
