/*
 * Gathers a DashboardView gauge, six text readouts and an ad container from the root by id into
 * final fields set once in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.DashboardView;

public abstract class FragmentGpsSpeedBinding extends BindingBase {
    /**
     * Typed as DashboardView, the same class the magnetic binding uses for its gauge; another view
     * type under this id throws ClassCastException.
     */
    public final DashboardView speedView;
    public final TextView tvLatitude;
    public final TextView tvLongitude;
    public final TextView tvAltitude;
    public final TextView tvSpeed;
    public final TextView tvSpeedKm;
    public final TextView tvMaxSpeed;
    /**
     * Null if the layout lacks this id, since findViewById returns null rather than throwing.
     */
    public final LinearLayout adContainer;

    protected FragmentGpsSpeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        speedView = root.findViewById(R.id.speedView);
        tvLatitude = root.findViewById(R.id.tvLatitude);
        tvLongitude = root.findViewById(R.id.tvLongitude);
        tvAltitude = root.findViewById(R.id.tvAltitude);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        tvSpeedKm = root.findViewById(R.id.tvSpeedKm);
        tvMaxSpeed = root.findViewById(R.id.tvMaxSpeed);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
