/*
 * Names the two search scopes, with no data beyond the constant.
 */
package com.branovik.bean;

/**
 * 搜索范围：城市内或附近
 */
public enum SearchType {
    CITY, NEARBY
}
