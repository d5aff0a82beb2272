/*
 * Part of the replacement for the maker's backend: one scenic spot (a street-view or VR panorama
 * page). Tags: "baidu" domestic street view, "google" worldwide, "720yun" VR.
 */
package com.viewstreetvr.net.net.common.vo;

import java.io.Serializable;

public class ScenicSpotVO implements Serializable {
    private String title;
    private String url;
    private String tag;
    private boolean international;
    private boolean userUpload;
    private boolean vip;
    private long countryId;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public boolean isVip() {
        return vip;
    }

    public long getCountryId() {
        return countryId;
    }
}
