/*
 * Finds a RecyclerView and a SmartRefreshLayout from the SmartRefreshLayout library by id in the
 * root and keeps both in final fields.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentScenicListBinding extends BindingBase {
    public final RecyclerView recyclerView;
    /**
     * A view of another class under refreshLayout throws ClassCastException during construction.
     */
    public final SmartRefreshLayout refreshLayout;

    protected FragmentScenicListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
    }
}
