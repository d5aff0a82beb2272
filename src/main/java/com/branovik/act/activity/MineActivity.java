/*
 * Titles the shared single-container layout 我的 and places a new MineFragment in
 * fragment_container; the fragment provides the whole personal-centre content.
 */
package com.branovik.act.activity;

import androidx.databinding.ViewDataBinding;

import com.branovik.R;
import com.branovik.act.fragment.MineFragment;
import com.branovik.base.BaseActivity;

/**
 * 个人中心：承载MineFragment（侧栏“个人中心”打开）
 */
public class MineActivity extends BaseActivity<ViewDataBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_constainer;
    }

    @Override
    protected void initView() {
        setCenterTitle("我的");
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MineFragment()).commit();
    }
}
