/* Part of the replacement for the maker's backend: one page of a search, with the total count. */
package com.viewstreetvr.net.net;

import java.util.List;

public class PagedList<T> {
    private final List<T> content;
    private final int totalElements;

    public PagedList(List<T> content, int totalElements) {
        this.content = content;
        this.totalElements = totalElements;
    }

    public List<T> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
