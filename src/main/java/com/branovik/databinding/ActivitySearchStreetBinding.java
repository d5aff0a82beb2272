/*
 * Resolves eleven views by id in the constructor: a Spinner, an input, a SmartRefreshLayout, a
 * RecyclerView, a text view, a LinearLayout and five plain views. The plain views allow only View
 * methods without a cast, and any id absent from the layout leaves its final field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchStreetBinding extends BindingBase {
    public final Spinner spinner;
    public final EditText etSearch;
    public final View ivBack;
    public final View btnSearch;
    public final View ivClear;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvSearchTip;
    public final View layoutEmpty;
    public final View layoutResult;
    public final LinearLayout adContainer;

    protected ActivitySearchStreetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        spinner = root.findViewById(R.id.spinner);
        etSearch = root.findViewById(R.id.etSearch);
        ivBack = root.findViewById(R.id.ivBack);
        // Two fields take a differently spelled id: btnSearch reads btn_search and ivClear reads
        // iv_clear, so a layout rename must update the R.id reference here.
        btnSearch = root.findViewById(R.id.btn_search);
        ivClear = root.findViewById(R.id.iv_clear);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvSearchTip = root.findViewById(R.id.tvSearchTip);
        layoutEmpty = root.findViewById(R.id.layoutEmpty);
        layoutResult = root.findViewById(R.id.layoutResult);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
