/*
 * Binds saved places to rows of name and address and sends each tap to the OnItemActionListener
 * with the row's PoiBean. A tap on the whole row calls route, tvGo calls setPoiEnd and tvDelete
 * calls onDelete.
 */
package com.branovik.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.base.BaseRecyclerAdapter;
import com.branovik.bean.PoiBean;

import java.util.List;

/**
 * 收藏列表: name and address per row; "去这里" plans the route, "删除" deletes, a tap on the row
 * chooses the place.
 */
public class FavoriteAdapter2 extends BaseRecyclerAdapter<PoiBean> {
    private OnItemActionListener listener;

    /**
     * Each method receives the bound PoiBean. The adapter changes no data itself, so taking a
     * deleted place out of the list is left to the implementer.
     */
    public interface OnItemActionListener {
        void setPoiEnd(PoiBean poiBean);

        void onDelete(PoiBean poiBean);

        void route(PoiBean poiBean);
    }

    public FavoriteAdapter2(Context context, List<PoiBean> data) {
        super(context, data);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        PoiBean poi = getData().get(position);
        View view = holder.getView();
        ((TextView) ViewHolder.findView(view, R.id.tvName)).setText(poi.getName());
        ((TextView) ViewHolder.findView(view, R.id.tvAddress)).setText(poi.getAddress());
        // The listener is called without a check, so setOnItemActionListener must come before any
        // row can be tapped. The handlers are set again on each bind, because a recycled row would
        // otherwise act on the previous place.
        view.setOnClickListener(v -> listener.route(poi));
        ViewHolder.findView(view, R.id.tvGo).setOnClickListener(v -> listener.setPoiEnd(poi));
        ViewHolder.findView(view, R.id.tvDelete).setOnClickListener(v -> listener.onDelete(poi));
    }
}
