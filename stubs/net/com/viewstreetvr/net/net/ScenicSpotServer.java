/*
 * Replacement for the maker's scenic-spot server: searches the spots of scenic_spots.json (beside
 * this file) by tag, international, user upload, keyword in the title and country id, and returns
 * one page (pageIndex from 0, pageSize 20 unless set) with the total count.
 */
package com.viewstreetvr.net.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScenicSpotServer {
    private static List<ScenicSpotVO> spots;

    private static synchronized List<ScenicSpotVO> spots() {
        if (spots == null) {
            spots = new Gson().fromJson(new InputStreamReader(ScenicSpotServer.class.getResourceAsStream("scenic_spots.json"),
                    StandardCharsets.UTF_8), new TypeToken<List<ScenicSpotVO>>() {}.getType());
        }
        return spots;
    }

    public static DataResponse<PagedList<ScenicSpotVO>> search(SearchScenicSpotDto dto) {
        String keyword = dto.getKeyword() == null ? "" : dto.getKeyword().trim();
        List<ScenicSpotVO> hits = new ArrayList<>();
        for (ScenicSpotVO s : spots()) {
            if ((dto.getTag() == null || dto.getTag().isEmpty() || dto.getTag().equals(s.getTag()))
                    && s.isInternational() == dto.isInternational() && s.isUserUpload() == dto.isUserUpload()
                    && s.getTitle().contains(keyword) && (dto.getCountryId() <= 0 || dto.getCountryId() == s.getCountryId())) {
                hits.add(s);
            }
        }
        int size = dto.getPageSize() > 0 ? dto.getPageSize() : 20;
        int from = Math.min(Math.max(dto.getPageIndex(), 0) * size, hits.size());
        return new DataResponse<>(new PagedList<>(new ArrayList<>(hits.subList(from, Math.min(from + size, hits.size()))), hits.size()));
    }
}
