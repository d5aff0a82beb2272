/*
 * Collects a CompoundButton, a search view, two RecyclerViews, address and header texts and twelve
 * more plain views from the root by id, each into a final field set once in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;

public abstract class FragmentNearBinding extends BindingBase {
    /**
     * Typed as CompoundButton, so a CheckBox, Switch or other checkable subtype under this id
     * fits.
     */
    public final CompoundButton cbNearby;
    public final View ivSearch;
    /**
     * Both lists are RecyclerViews; a different view type under either id throws
     * ClassCastException during construction.
     */
    public final RecyclerView rvCategory;
    public final RecyclerView rvItems;
    public final TextView tvAddress;
    /**
     * These twelve views are plain View, so only their id, not their widget type, must match the
     * layout.
     */
    public final View tvChaoshi;
    public final View tvDianyingyuan;
    public final View tvDitiezhan;
    public final View tvGongjiaozhan;
    public final TextView tvHeader;
    public final View tvJiayouzhan;
    public final View tvJingdian;
    public final View tvJiudian;
    public final View tvMeishi;
    public final View tvShangchang;
    public final View tvTingchechang;
    public final View tvYinghang;
    public final View tvYiyuan;

    protected FragmentNearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field is assigned exactly once here; an id the layout lacks leaves its field null.
        cbNearby = root.findViewById(R.id.cbNearby);
        ivSearch = root.findViewById(R.id.ivSearch);
        rvCategory = root.findViewById(R.id.rvCategory);
        rvItems = root.findViewById(R.id.rvItems);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvChaoshi = root.findViewById(R.id.tvChaoshi);
        tvDianyingyuan = root.findViewById(R.id.tvDianyingyuan);
        tvDitiezhan = root.findViewById(R.id.tvDitiezhan);
        tvGongjiaozhan = root.findViewById(R.id.tvGongjiaozhan);
        tvHeader = root.findViewById(R.id.tvHeader);
        tvJiayouzhan = root.findViewById(R.id.tvJiayouzhan);
        tvJingdian = root.findViewById(R.id.tvJingdian);
        tvJiudian = root.findViewById(R.id.tvJiudian);
        tvMeishi = root.findViewById(R.id.tvMeishi);
        tvShangchang = root.findViewById(R.id.tvShangchang);
        tvTingchechang = root.findViewById(R.id.tvTingchechang);
        tvYinghang = root.findViewById(R.id.tvYinghang);
        tvYiyuan = root.findViewById(R.id.tvYiyuan);
    }
}
