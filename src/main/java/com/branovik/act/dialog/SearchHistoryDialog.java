/*
 * Holds the callback that receives a search keyword to delete.
 */
package com.branovik.act.dialog;

/**
 * 搜索历史的回调
 */
public interface SearchHistoryDialog {
    interface OnSearchHistoryListener {
        void onSearchHistoryDelete(String keyword);
    }
}
