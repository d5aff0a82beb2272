package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.NearBean;

import java.util.List;

/**
 * 附近分类的条目（网格）
 */
public class NearItemAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private final Context context;
    private List<NearBean.NearName> data;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NearBean.NearName nearName);
    }

    public NearItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NearBean.NearName> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        NearBean.NearName item = data.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
