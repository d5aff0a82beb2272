package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.NearBean;

import java.util.List;

/**
 * 附近分类标题列表：选中项高亮，点击切换分类。
 */
public class NearTitleAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    private final Context context;
    private List<NearBean> data;
    private int selected;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NearBean bean);
    }

    public NearTitleAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NearBean> data) {
        this.data = data;
        selected = 0;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        NearBean bean = data.get(position);
        tv.setText(bean.getTitle());
        tv.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.blue : R.color.black));
        tv.setBackgroundResource(position == selected ? R.color.white : R.color.search_bg_gray);
        tv.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) listener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
