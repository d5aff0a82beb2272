/*
 * Finds a MapView and a hint TextView by id in the root; either field is null if the layout lacks
 * its id.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class FragmentPoiSelecteBinding extends BindingBase {
    public final MapView mapView;
    public final TextView tvHint;

    protected FragmentPoiSelecteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        mapView = root.findViewById(R.id.mapView);
        tvHint = root.findViewById(R.id.tvHint);
    }
}
