/*
 * Titles the shared single-container layout 指南针 and replaces whatever is in fragment_container
 * with a new CompassFragment, which provides the whole screen.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.CompassFragment;
import com.branovik.base.BaseActivity;

/**
 * 指南针
 */
public class CompassActivity extends BaseActivity<ViewDataBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("指南针");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new CompassFragment()).commit();
    }
}
