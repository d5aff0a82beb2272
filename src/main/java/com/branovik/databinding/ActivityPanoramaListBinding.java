/*
 * Resolves eleven views by id in the constructor into final fields: an input, a RecyclerView, a
 * SmartRefreshLayout, a LinearLayout, a text view and six plain views. Four field names differ
 * from their ids, so searching the layout by field name finds nothing for them; any missing id
 * leaves its field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPanoramaListBinding extends BindingBase {
    public final TextView tvTitle;
    public final EditText etSearch;
    public final View retryButton;
    public final View searchButton;
    public final View clearButton;
    public final View backButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final View emptyView;
    public final View vipHint;
    public final LinearLayout adLayout;

    protected ActivityPanoramaListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        etSearch = root.findViewById(R.id.etSearch);
        // Field names here differ from their ids: retryButton reads btRetry, searchButton
        // btnSearch, clearButton iv_clear and backButton ivBack; when a layout id changes, edit
        // the R.id reference, not the field name.
        retryButton = root.findViewById(R.id.btRetry);
        searchButton = root.findViewById(R.id.btnSearch);
        clearButton = root.findViewById(R.id.iv_clear);
        backButton = root.findViewById(R.id.ivBack);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        emptyView = root.findViewById(R.id.emptyView);
        vipHint = root.findViewById(R.id.vipHint);
        adLayout = root.findViewById(R.id.adLayout);
    }
}
