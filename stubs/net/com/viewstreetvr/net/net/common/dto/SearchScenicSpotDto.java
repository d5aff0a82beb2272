/* Part of the replacement for the maker's backend: a scenic-spot search request. */
package com.viewstreetvr.net.net.common.dto;

public class SearchScenicSpotDto {
    private String tag;
    private String keyword;
    private boolean international;
    private boolean userUpload;
    private long countryId;
    private int pageIndex;
    private int pageSize = 20;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
