/*
 * Resolves twelve views by id in the root in one constructor pass: a RecyclerView, four text views
 * and seven plain views. Each field shares its id's name, so renaming an id in the layout requires
 * updating its R.id reference here. Plain-View fields support only View methods such as visibility
 * and click listeners without a cast, and any id missing from the layout leaves its final field
 * null for the binding's lifetime.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;

public abstract class ActivityHomeCompanyFavoriteBinding extends BindingBase {
    public final RecyclerView favoriteList;
    public final View ivBack;
    public final View ivDeleteAll;
    public final View llCompanyMore;
    public final View llEmpty;
    public final View llFavorite;
    public final View llHomeMore;
    public final View llUseful;
    public final TextView tvCompanyAddress;
    public final TextView tvHomeAddress;
    public final TextView tvTabFavorite;
    public final TextView tvTabUseful;

    protected ActivityHomeCompanyFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        favoriteList = root.findViewById(R.id.favoriteList);
        ivBack = root.findViewById(R.id.ivBack);
        ivDeleteAll = root.findViewById(R.id.ivDeleteAll);
        llCompanyMore = root.findViewById(R.id.llCompanyMore);
        llEmpty = root.findViewById(R.id.llEmpty);
        llFavorite = root.findViewById(R.id.llFavorite);
        llHomeMore = root.findViewById(R.id.llHomeMore);
        llUseful = root.findViewById(R.id.llUseful);
        tvCompanyAddress = root.findViewById(R.id.tvCompanyAddress);
        tvHomeAddress = root.findViewById(R.id.tvHomeAddress);
        tvTabFavorite = root.findViewById(R.id.tvTabFavorite);
        tvTabUseful = root.findViewById(R.id.tvTabUseful);
    }
}
