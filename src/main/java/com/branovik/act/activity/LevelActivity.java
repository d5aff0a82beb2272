/*
 * Titles the shared single-container layout 水平仪 and puts a new GradienterFragment into
 * fragment_container, which supplies the whole level screen.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.GradienterFragment;
import com.branovik.base.BaseActivity;

/**
 * 水平仪
 */
public class LevelActivity extends BaseActivity<ViewDataBinding> {
    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("水平仪");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new GradienterFragment()).commit();
    }
}
