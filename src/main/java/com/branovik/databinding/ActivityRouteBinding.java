/*
 * Resolves ten views by id in the constructor: two plain views, a com.amap MapView and seven text
 * views. Each field shares its id's name and is final, so a view missing from the layout stays
 * null. Typed fields must match the element type in the layout, or the assignment throws
 * ClassCastException.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class ActivityRouteBinding extends BindingBase {
    public final View layHistory;
    public final View layRoute;
    public final MapView mapView;
    public final TextView tvBus;
    public final TextView tvDrive;
    public final TextView tvEnd;
    public final TextView tvRide;
    public final TextView tvRouteInfo;
    public final TextView tvStart;
    public final TextView tvWalk;

    protected ActivityRouteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layHistory = root.findViewById(R.id.layHistory);
        layRoute = root.findViewById(R.id.layRoute);
        mapView = root.findViewById(R.id.mapView);
        tvBus = root.findViewById(R.id.tvBus);
        tvDrive = root.findViewById(R.id.tvDrive);
        tvEnd = root.findViewById(R.id.tvEnd);
        tvRide = root.findViewById(R.id.tvRide);
        tvRouteInfo = root.findViewById(R.id.tvRouteInfo);
        tvStart = root.findViewById(R.id.tvStart);
        tvWalk = root.findViewById(R.id.tvWalk);
    }
}
