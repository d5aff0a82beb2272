/*
 * Abstract RecyclerView adapter that holds a context and a list, and forwards view-holder creation
 * and binding to typed abstract methods built on its own ViewHolder. ViewHolder.findView caches
 * child lookups per parent view in a SparseArray kept in that view's tag.
 */
package com.branovik.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表信息
 * @param <T>
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private Context context;

    /**
     * May be null; getItemCount then reports zero items.
     */
    private List<T> data;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what onCreateItemViewHolder
        // builds.
        onBindItemViewHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // The first non-null list is adopted by reference. Later calls clear that same list and
        // copy into it, which also empties the caller's original list. No change notification is
        // sent.
        if(this.data == null){
            this.data = data;
        }else{
            this.data.clear();
            if(data!=null){
                this.data.addAll(data);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public View getView() {
            return view;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public static <T extends View> T findView(@NonNull View parent, int id) {
            // The parent's tag must be unused or hold this cache; any other tag object fails the
            // cast.
            SparseArray<View> viewCache =  (SparseArray<View>) parent.getTag();
            View view;
            if (viewCache == null) {
                viewCache = new SparseArray<>();
                parent.setTag(viewCache);
                view = null;
            } else {
                view = viewCache.get(id);
            }
            if (view == null) {
                view = parent.findViewById(id);
                // Each lookup is cached per parent by id, so repeated binds skip findViewById.
                viewCache.put(id, view);
            }
            return (T) view;
        }
    }


}
