/*
 * Finds a back view, the route map and five text views for bus, drive, walk, route info and
 * start-end by id in the root.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class FragmentMapRouteBinding extends BindingBase {
    public final View ivBack;
    public final MapView mapView;
    public final TextView tvBus;
    public final TextView tvDrive;
    public final TextView tvRouteInfo;
    public final TextView tvStartEnd;
    public final TextView tvWalk;

    protected FragmentMapRouteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Only ivBack is a plain View; the rest are typed, so a mismatched view type throws
        // ClassCastException during construction.
        ivBack = root.findViewById(R.id.ivBack);
        mapView = root.findViewById(R.id.mapView);
        tvBus = root.findViewById(R.id.tvBus);
        tvDrive = root.findViewById(R.id.tvDrive);
        tvRouteInfo = root.findViewById(R.id.tvRouteInfo);
        tvStartEnd = root.findViewById(R.id.tvStartEnd);
        tvWalk = root.findViewById(R.id.tvWalk);
    }
}
