package com.branovik.bean.event;

import com.viewstreetvr.net.net.DataResponse;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

/**
 * The replies of StreetViewListAPI; each screen section has its own event type, so a reply reaches
 * only the subscriber that asked for it.
 */
public class StreetMessageEvent {
    /** The common base: the search's reply, filled in before the event is posted. */
    public static class SpotListEvent {
        public DataResponse<PagedList<ScenicSpotVO>> response;
    }

    public static class SearchHometownListMessageEvent extends SpotListEvent {
    }

    public static class SearchHometownListMessageEvent2 extends SpotListEvent {
    }

    public static class PanoramaListMessageEvent extends SpotListEvent {
    }

    public static class StreetViewListMessageEvent1 extends SpotListEvent {
    }

    public static class StreetViewListMessageEvent2 extends SpotListEvent {
    }

    public static class WorldFragmentEvent1 extends SpotListEvent {
    }

    public static class WorldFragmentEvent2 extends SpotListEvent {
    }

    public static class WorldFragmentEvent3 extends SpotListEvent {
    }

    public static class WorldFragmentEvent4 extends SpotListEvent {
    }
}
