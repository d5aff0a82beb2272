/*
 * Shows scenic spots as cards with a title and a VIP mark, and reports the tapped spot. It keeps
 * the caller's list by reference, and in shownCount the number of items the view was last told
 * about. setData(list, newCount) uses both to insert only the new items when the same list has
 * grown at its end, and falls back to a full refresh otherwise.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点卡片网格：占位图、标题、VIP标记
 */
public class PanoramaListAdapter extends RecyclerView.Adapter<PanoramaListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(ScenicSpotVO spot);
    }

    private final Context context;
    private List<ScenicSpotVO> data = new ArrayList<>();
    /**
     * Size of data when the RecyclerView was last notified, and so the start index for the next
     * insertion.
     */
    private int shownCount;
    private OnItemClickListener listener;

    public PanoramaListAdapter(Context context) {
        this.context = context;
    }

    public PanoramaListAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Keeps the given list itself (callers compare it by reference); null shows nothing. */
    public void setData(List<ScenicSpotVO> list) {
        data = list == null ? new ArrayList<>() : list;
        shownCount = data.size();
        notifyDataSetChanged();
    }

    /** The list grew by its last newCount items since it was last shown: only those are inserted. */
    public void setData(List<ScenicSpotVO> list, int newCount) {
        // -1 marks a different list object, which always forces a full refresh.
        int old = data == list ? shownCount : -1;
        data = list;
        shownCount = list.size();
        // Example: the same list was shown with 20 items and grows to 30 with newCount 10. Since
        // 20 + 10 == 30, rows 20 to 29 are inserted. A newCount of 5 would not add up, so all rows
        // are redrawn.
        if (old >= 0 && old + newCount == shownCount) {
            notifyItemRangeInserted(old, newCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addData(List<ScenicSpotVO> list) {
        // Appends into the held list, which may be the caller's own, since setData keeps it by
        // reference.
        data.addAll(list);
        // The insertion starts at the old shownCount, before shownCount moves to the new size.
        notifyItemRangeInserted(shownCount, list.size());
        shownCount = data.size();
    }

    public List<ScenicSpotVO> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_scenic_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScenicSpotVO spot = data.get(position);
        holder.title.setText(spot.getTitle());
        // Set both ways on every bind, so a recycled card does not keep another spot's VIP mark.
        holder.vip.setVisibility(spot.isVip() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(spot);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View vip;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvScenicTitle);
            vip = itemView.findViewById(R.id.tvScenicVip);
        }
    }
}
