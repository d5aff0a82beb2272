/*
 * Titles the shared single-container layout 磁场检测 and fills fragment_container with a new
 * MagneticFragment, which shows the field readings.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.MagneticFragment;
import com.branovik.base.BaseActivity;

/**
 * 磁场检测
 */
public class MagneticActivity extends BaseActivity<ViewDataBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("磁场检测");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MagneticFragment()).commit();
    }
}
