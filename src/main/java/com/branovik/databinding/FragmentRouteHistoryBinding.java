/*
 * Finds a clear view, a ListView and the tvEmpty view by id in the root, each stored once in a
 * final field.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class FragmentRouteHistoryBinding extends BindingBase {
    public final View clearButton;
    /**
     * Typed as ListView; another type under this id throws ClassCastException.
     */
    public final ListView listView;
    public final View tvEmpty;

    protected FragmentRouteHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        clearButton = root.findViewById(R.id.clearButton);
        listView = root.findViewById(R.id.listView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }
}
