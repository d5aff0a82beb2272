/*
 * Makes the list its own scroll listener and calls onLoadMore once the last row comes into view
 * while loading is on. Each call switches loading off. The caller turns it back on with
 * setCanLoad(true) when another page may follow.
 */
package com.branovik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 加载更多列表：滚动到底部时（setCanLoad(true) 之后）调用一次 onLoadMore。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * This is off by default, so nothing loads until the caller first enables it.
     */
    private boolean canLoad;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is its own scroll listener. A later setOnScrollListener from outside would
        // replace it and stop load-more.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is on screen: load once, until the next page turns loading on again.
        if (canLoad && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && onLoadMoreListener != null) {
            // The flag is cleared before the callback, so scroll events that arrive while the page
            // loads cannot trigger a second load.
            canLoad = false;
            onLoadMoreListener.onLoadMore();
        }
    }
}
