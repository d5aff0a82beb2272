/*
 * Looks up location, altitude, address and pressure displays plus an ad container by id in the
 * root, storing each in a final field once in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class FragmentAltitudeBinding extends BindingBase {
    /**
     * Kept as a plain View, unlike the TextViews below, so any widget type under this id fits.
     */
    public final View llPressure;
    public final TextView tvLatitude;
    public final TextView tvLongitude;
    public final TextView tvAltitude;
    public final TextView tvAddress;
    public final TextView tvPressure;
    /**
     * Typed as LinearLayout; another view type under this id throws ClassCastException during
     * construction.
     */
    public final LinearLayout adContainer;

    protected FragmentAltitudeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        llPressure = root.findViewById(R.id.llPressure);
        tvLatitude = root.findViewById(R.id.tvLatitude);
        tvLongitude = root.findViewById(R.id.tvLongitude);
        tvAltitude = root.findViewById(R.id.tvAltitude);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvPressure = root.findViewById(R.id.tvPressure);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
