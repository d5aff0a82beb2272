package com.branovik.base;

/**
 * Callbacks through which loaders report back to a screen.
 */
public interface DataView {
    void onMessage(String msg);

    void onNoData(String result);

    void onShowData(String result);
}
