/*
 * Looks up sixteen views from the root by id, among them a MapView and five TextViews, and stores
 * each once in a final field during construction.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class FragmentPoiDetailBinding extends BindingBase {
    public final View imageSearch;
    public final View ivBack;
    public final View ivDrawer;
    public final View ivLocation;
    public final View llNavigation;
    public final View llRoute;
    public final View mainLayout;
    /**
     * A view of another type under mapView throws ClassCastException during construction.
     */
    public final MapView mapView;
    public final TextView textCollection;
    public final TextView textDetail;
    public final TextView textDistance;
    public final TextView textName;
    public final View textStreet;
    public final TextView tvTitle;
    public final View tvZoomIn;
    public final View tvZoomOut;

    protected FragmentPoiDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        imageSearch = root.findViewById(R.id.imageSearch);
        ivBack = root.findViewById(R.id.ivBack);
        ivDrawer = root.findViewById(R.id.ivDrawer);
        ivLocation = root.findViewById(R.id.ivLocation);
        llNavigation = root.findViewById(R.id.llNavigation);
        llRoute = root.findViewById(R.id.llRoute);
        mainLayout = root.findViewById(R.id.mainLayout);
        mapView = root.findViewById(R.id.mapView);
        // Field names are camel case but two ids use underscores, text_collection and text_street;
        // renaming either id in the layout needs the matching change here.
        textCollection = root.findViewById(R.id.text_collection);
        textDetail = root.findViewById(R.id.textDetail);
        textDistance = root.findViewById(R.id.textDistance);
        textName = root.findViewById(R.id.textName);
        // Unlike textCollection, this field is a plain View, so any widget type under text_street
        // fits.
        textStreet = root.findViewById(R.id.text_street);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvZoomIn = root.findViewById(R.id.tvZoomIn);
        tvZoomOut = root.findViewById(R.id.tvZoomOut);
    }
}
