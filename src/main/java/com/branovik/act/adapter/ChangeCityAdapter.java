/*
 * Lists provinces as bold gray header rows, each followed by its cities, and lets one city be
 * chosen. setData flattens the regions into two parallel lists, names and provinces, and every
 * binding reads from them by position. A city tap records the name as selected, redraws all rows
 * so the highlight moves, and reports the city to the listener.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换城市：省份为标题行，其下的城市可选，选中的城市高亮。The rows are the provinces with their
 * cities laid out one after another.
 */
public class ChangeCityAdapter extends BaseRecyclerAdapter<RegionBean> {
    /**
     * Row texts in display order. provinces holds, at the same index, whether that row is a
     * province header.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Boolean> provinces = new ArrayList<>();
    /**
     * Compared by name, so a city name that occurs under two provinces lights up in both.
     */
    private String selected;
    private OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected(String city);
    }

    public ChangeCityAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<RegionBean> regions) {
        super.setData(regions);
        names.clear();
        provinces.clear();
        // Example: region 广东 with cities 广州 and 深圳 gives rows 0 广东 (header), 1 广州 and 2 深圳.
        for (RegionBean region : getData()) {
            names.add(region.getName());
            provinces.add(true);
            for (String city : region.getCities()) {
                names.add(city);
                provinces.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        TextView tv = (TextView) holder.getView();
        String name = names.get(position);
        boolean province = provinces.get(position);
        tv.setText(name);
        tv.setTypeface(null, province ? Typeface.BOLD : Typeface.NORMAL);
        tv.setBackgroundResource(province ? R.color.search_bg_gray : R.color.white);
        tv.setTextColor(ContextCompat.getColor(getContext(), !province && name.equals(selected) ? R.color.blue : R.color.black));
        // Header rows get a null listener, so a recycled view that was once a city row stops
        // reacting to taps.
        tv.setOnClickListener(province ? null : v -> {
            selected = name;
            notifyDataSetChanged();
            if (listener != null) listener.onCitySelected(name);
        });
    }

    @Override
    public int getItemCount() {
        // Counts the flattened rows, not the regions.
        return names.size();
    }
}
