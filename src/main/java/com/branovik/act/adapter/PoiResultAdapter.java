/*
 * Feeds a ListView with search results. Each row shows name and address, a straight-line distance
 * from nearby when one is given, and, when showGo is set, a "去这里" button that hands the row's
 * PoiBean to the listener. The list is held by reference, and setData and addData change it
 * without notifying, so the caller calls notifyDataSetChanged afterwards.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.branovik.R;
import com.branovik.bean.PoiBean;

import java.util.List;
import java.util.Locale;

/**
 * 搜索结果列表：名称、地址、距 nearby 的距离，以及“去这里”按钮（showGo 时）。
 */
public class PoiResultAdapter extends BaseAdapter {
    private final Context context;
    private List<PoiBean> data;
    private final boolean showGo;
    /**
     * Reference point for distances. null hides the distance view on every row.
     */
    private final PoiBean nearby;
    private OnSelectPoiListener listener;

    public interface OnSelectPoiListener {
        void setPoiEnd(PoiBean bean);
    }

    public PoiResultAdapter(Context context, List<PoiBean> data, boolean showGo, PoiBean nearby) {
        this.context = context;
        this.data = data;
        this.showGo = showGo;
        this.nearby = nearby;
    }

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    public void setData(List<PoiBean> data) {
        this.data = data;
    }

    public void addData(List<PoiBean> more) {
        data.addAll(more);
    }

    public List<PoiBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be attached before any results arrive.
        return data == null ? 0 : data.size();
    }

    @Override
    public PoiBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row. Every view in it is set again below, because it still shows the
        // previous result.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_poi_result, parent, false);
        }
        PoiBean poi = data.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(poi.getName());
        ((TextView) view.findViewById(R.id.tvAddress)).setText(poi.getAddress());
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        tvDistance.setVisibility(nearby == null ? View.GONE : View.VISIBLE);
        if (nearby != null) {
            // The cast truncates to whole metres.
            int metres = (int) AMapUtils.calculateLineDistance(new LatLng(nearby.getLatitude(), nearby.getLongitude()),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
            // Under 1000 it shows metres, e.g. 850 gives "850米". Otherwise it shows kilometres
            // with one decimal, e.g. 1234 gives "1.2公里". Locale.CHINA keeps the decimal point a
            // dot.
            tvDistance.setText(metres < 1000 ? metres + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000f));
        }
        View go = view.findViewById(R.id.tvGo);
        go.setVisibility(showGo ? View.VISIBLE : View.GONE);
        // Set even when the button is hidden, and with a null listener the tap does nothing.
        go.setOnClickListener(v -> {
            if (listener != null) listener.setPoiEnd(poi);
        });
        return view;
    }
}
