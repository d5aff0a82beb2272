/*
 * Finds an ad container, a search edit field, a back view, a load-more result list, empty and
 * result panels and a search view by id in the root.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.LoadMoreListView;
import com.branovik.view.XEditText;

public abstract class FragmentNearSearchBinding extends BindingBase {
    public final LinearLayout adContainer;
    /**
     * Typed as XEditText; like listResult and adContainer, a mismatched view type under its id
     * throws ClassCastException here.
     */
    public final XEditText etSearch;
    public final View ivBack;
    public final LoadMoreListView listResult;
    public final View llEmpty;
    public final View llResult;
    public final View tvSearch;

    protected FragmentNearSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adContainer = root.findViewById(R.id.adContainer);
        etSearch = root.findViewById(R.id.etSearch);
        ivBack = root.findViewById(R.id.ivBack);
        listResult = root.findViewById(R.id.listResult);
        llEmpty = root.findViewById(R.id.llEmpty);
        llResult = root.findViewById(R.id.llResult);
        tvSearch = root.findViewById(R.id.tvSearch);
    }
}
