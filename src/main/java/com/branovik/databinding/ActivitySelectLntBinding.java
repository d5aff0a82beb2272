/*
 * Looks up a map view and two coordinate text views by id in the root, keeping each in a final
 * field set once in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class ActivitySelectLntBinding extends BindingBase {
    public final MapView mapView;
    public final TextView tvLatitude;
    public final TextView tvLongitude;

    protected ActivitySelectLntBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Null when the layout has no view with this id.
        mapView = root.findViewById(R.id.mapView);
        tvLatitude = root.findViewById(R.id.tvLatitude);
        tvLongitude = root.findViewById(R.id.tvLongitude);
    }
}
