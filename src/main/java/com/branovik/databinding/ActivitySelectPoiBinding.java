/*
 * Finds two panel views and a RecyclerView by id in the root and stores each once in a final
 * field; the panels stay plain View.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;

public abstract class ActivitySelectPoiBinding extends BindingBase {
    public final View layoutResultPanel;
    public final View layoutSearchResult;
    public final RecyclerView recyclerView;

    protected ActivitySelectPoiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layoutResultPanel = root.findViewById(R.id.layoutResultPanel);
        layoutSearchResult = root.findViewById(R.id.layoutSearchResult);
        // A view of another type under this id makes this assignment throw ClassCastException.
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
