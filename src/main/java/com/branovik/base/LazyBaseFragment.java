/*
 * Fragment that calls lazyLoad once the view is ready (onActivityCreated) and the user-visible
 * hint is true, whichever arrives last. Both flags are reset after loading, so it runs again only
 * when both events recur.
 */
package com.branovik.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * 懒加载：视图就绪且对用户可见时才加载
 * @param <V>
 */
public abstract class LazyBaseFragment<V extends ViewDataBinding> extends BaseFragment<V> {
    protected boolean viewReady;
    protected boolean userVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    protected abstract void lazyLoad();

    private void loadIfReady() {
        if (viewReady && userVisible) {
            lazyLoad();
            // Example: the hint turns true first and nothing loads; onActivityCreated then loads
            // once. Becoming visible again alone does not reload until onActivityCreated runs
            // again.
            viewReady = false;
            userVisible = false;
        }
    }
}
