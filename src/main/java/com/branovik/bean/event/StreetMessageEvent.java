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

    public static class HometownListMessageEvent extends SpotListEvent {
    }

    public static class PanoramaListMessageEvent extends SpotListEvent {
    }

    public static class DomesticListMessageEvent extends SpotListEvent {
    }

    public static class VrListMessageEvent extends SpotListEvent {
    }

    public static class WorldFragmentVrEvent extends SpotListEvent {
    }

    public static class WorldFragmentDomesticEvent extends SpotListEvent {
    }

    public static class WorldFragmentForeignEvent extends SpotListEvent {
    }

    public static class WorldFragmentHometownEvent extends SpotListEvent {
    }
}
