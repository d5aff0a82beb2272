/*
 * Runs a scenic-spot search off the main thread and posts the reply through the default EventBus.
 */
package com.branovik.bean.event;

import com.viewstreetvr.net.net.ScenicSpotServer;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

/**
 * 景点列表接口：在后台线程查询，结果填入 event.response 后经 EventBus 发出
 */
public class StreetViewListAPI {
    public static void getStreetListNew(SearchScenicSpotDto dto, StreetMessageEvent.SpotListEvent event) {
        // Posting happens on the io thread, so a subscriber that updates views needs a main-thread
        // mode.
        Schedulers.io().scheduleDirect(() -> {
            event.response = ScenicSpotServer.search(dto);
            EventBus.getDefault().post(event);
        });
    }
}
