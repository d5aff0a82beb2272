/*
 * Titles the shared single-container layout GPS测速 and places a new GPSSpeedFragment in
 * fragment_container; the fragment does all the speed measuring and display.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.GPSSpeedFragment;
import com.branovik.base.BaseActivity;

/**
 * GPS测速
 */
public class GPSSpeedActivity extends BaseActivity<ViewDataBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("GPS测速");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GPSSpeedFragment()).commit();
    }
}
