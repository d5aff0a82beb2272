/*
 * Shows the category titles as a list in which one row, held by index in selected, is drawn blue
 * on white and the rest black on gray. A tap moves selected to that row, redraws all rows and
 * passes the row's NearBean to the listener.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.NearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近分类标题列表：选中项高亮，点击切换分类。
 */
public class NearTitleAdapter extends BaseRecyclerAdapter<NearBean> {
    /**
     * Index of the highlighted title. It starts at 0 and setData resets it to 0, so the first
     * category shows as chosen after each load.
     */
    private int selected;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NearBean bean);
    }

    /** The adapter keeps its own list, so the one given is copied and never cleared. */
    public NearTitleAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<NearBean> data) {
        super.setData(data);
        selected = 0;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        TextView tv = (TextView) holder.getView();
        NearBean bean = getData().get(position);
        tv.setText(bean.getTitle());
        tv.setTextColor(ContextCompat.getColor(getContext(), position == selected ? R.color.blue : R.color.black));
        tv.setBackgroundResource(position == selected ? R.color.white : R.color.search_bg_gray);
        tv.setOnClickListener(v -> {
            // Reads the holder's position at tap time rather than the one bound, so the highlight
            // follows the row if positions shift.
            selected = holder.getAdapterPosition();
            // Every row is rebound, because both the old and the new highlight change.
            notifyDataSetChanged();
            if (listener != null) listener.onItemClick(bean);
        });
    }
}
