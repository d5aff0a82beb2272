/*
 * Feeds a ListView with route history rows of the form start → end, each with a delete button that
 * passes its RouteHistoryBean to the listener. Routes are copied into the adapter's own list, so
 * later changes to the caller's list are not seen. updateData replaces or appends without
 * notifying, so the caller calls notifyDataSetChanged afterwards.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.bean.RouteHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线历史: one row per route, start → end, with a delete button.
 */
public class RouteHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<RouteHistoryBean> items = new ArrayList<>();
    private OnRouteHistoryDeleteListener listener;

    public interface OnRouteHistoryDeleteListener {
        void onRouteHistoryDelete(RouteHistoryBean historyBean);

        void onHistoryItemClick(RouteHistoryBean historyBean);
    }

    /**
     * Starts from a copy of items, and null gives an empty list.
     */
    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> items) {
        this.context = context;
        updateData(items, true);
    }

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryDeleteListener listener) {
        this.listener = listener;
    }

    /** replace drops the old rows first; otherwise the routes are appended. null adds none. */
    public void updateData(List<RouteHistoryBean> list, boolean replace) {
        if (replace) items.clear();
        if (list != null) items.addAll(list);
    }

    public List<RouteHistoryBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and sets its text and delete handler again
        // for this position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_route_history, parent, false);
        RouteHistoryBean bean = items.get(position);
        ((TextView) view.findViewById(R.id.tvRoute)).setText(bean.getNameStart() + " → " + bean.getNameEnd());
        // The listener is called without a check, so setOnRouteHistoryDeleteListener must come
        // before a delete can be tapped. Removing the row is left to the listener.
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> listener.onRouteHistoryDelete(bean));
        return view;
    }
}
