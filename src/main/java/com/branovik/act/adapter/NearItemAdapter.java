/*
 * Shows one category's place names as a grid of text items and passes the tapped NearName to the
 * listener. A new list goes in through setData, which also refreshes every row.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.NearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近分类的条目（网格）
 */
public class NearItemAdapter extends BaseRecyclerAdapter<NearBean.NearName> {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NearBean.NearName nearName);
    }

    /** The adapter keeps its own list, so a category's list is copied and never cleared. */
    public NearItemAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<NearBean.NearName> data) {
        super.setData(data);
        // A full refresh, because the new category can hold a different number of items than the
        // last one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        NearBean.NearName item = getData().get(position);
        ((TextView) holder.getView()).setText(item.getName());
        // The item is captured at bind time, and without a listener the tap does nothing.
        holder.getView().setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }
}
