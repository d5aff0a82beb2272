/*
 * Titles the shared single-container layout 海拔 and fills its fragment_container with a new
 * AltitudeFragment, which supplies all of the screen's content.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.AltitudeFragment;
import com.branovik.base.BaseActivity;

/**
 * 海拔
 */
public class AltitudeActivity extends BaseActivity<ViewDataBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("海拔");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new AltitudeFragment()).commit();
    }
}
