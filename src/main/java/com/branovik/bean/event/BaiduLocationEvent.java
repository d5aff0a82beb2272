/*
 * Carries one response string; the setter returns the event so it can be filled and posted in one
 * expression.
 */
package com.branovik.bean.event;

/**
 * 百度街景查询的应答 (the raw response text).
 */
public class BaiduLocationEvent {
    private String result;

    public BaiduLocationEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public String getResult() {
        return result;
    }
}
