/*
 * Shows hot search keywords as a grid of text items and reports a tap by its position, not its
 * text, so the listener looks the keyword up by that index.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 热门搜索关键字（网格）
 */
public class SearchKeyAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SearchKeyAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.getView()).setText(getData().get(position));
        holder.getView().setOnClickListener(v -> {
            // Reads the holder's position at tap time, so the index matches the current list even
            // after rows have moved.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
