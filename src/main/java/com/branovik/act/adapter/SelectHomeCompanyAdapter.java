/*
 * Lists candidate places for choosing a point. Each row has name, address and the straight-line
 * distance from myLocation, formatted by MapRouteFragment.formatDistance. The type set by setType
 * changes only the button label. The button passes the place to onClickNavigation, and a tap on
 * the row passes its position and place to onClickPoi.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.branovik.R;
import com.branovik.act.fragment.MapRouteFragment;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.PoiBean;

import java.util.List;

/**
 * 选点结果: name, address and distance from the current position per row. A tap shows the place,
 * the button chooses it (as home for type 2, as company for type 3).
 */
public class SelectHomeCompanyAdapter extends BaseRecyclerAdapter<PoiBean> {
    /**
     * Fixed at construction and read on every bind, so it must not be null.
     */
    private final PoiBean myLocation;
    /**
     * 2 labels the button "设为家" and 3 "设为公司". Any other value, including the default 0, gives
     * "选择". A change shows from the next bind on.
     */
    private int type;
    private OnSearchResultListener listener;

    public interface OnSearchResultListener {
        void onClickPoi(int position, PoiBean poiBean);

        void onClickNavigation(PoiBean poiBean);
    }

    public SelectHomeCompanyAdapter(Context context, List<PoiBean> data, PoiBean myLocation) {
        super(context, data);
        this.myLocation = myLocation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnSelectSearchResultListener(OnSearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_select_poi, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        PoiBean poi = getData().get(position);
        View view = holder.getView();
        ((TextView) ViewHolder.findView(view, R.id.tvName)).setText(poi.getName());
        ((TextView) ViewHolder.findView(view, R.id.tvAddress)).setText(poi.getAddress());
        float metres = AMapUtils.calculateLineDistance(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()),
                new LatLng(poi.getLatitude(), poi.getLongitude()));
        ((TextView) ViewHolder.findView(view, R.id.tvDistance)).setText(MapRouteFragment.formatDistance(metres));
        TextView choose = ViewHolder.findView(view, R.id.tvChoose);
        choose.setText(type == 2 ? "设为家" : type == 3 ? "设为公司" : "选择");
        choose.setOnClickListener(v -> listener.onClickNavigation(poi));
        // position is the one bound. The listener is called without a check, so
        // setOnSelectSearchResultListener must come before any tap.
        view.setOnClickListener(v -> listener.onClickPoi(position, poi));
    }
}
