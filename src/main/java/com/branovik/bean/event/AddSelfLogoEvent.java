package com.branovik.bean.event;

/**
 * 导航页的logo位置: 1 puts it on the route page's top bar, 2 on the page content (navigating).
 */
public class AddSelfLogoEvent {
    private final int pageType;

    public AddSelfLogoEvent(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }
}
