/*
 * Finds a compass widget, a degree readout, latitude and longitude texts, a lock label and a top
 * container by id in the root, once, in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.CompassView;

public abstract class FragmentCompassBinding extends BindingBase {
    public final View topLayout;
    public final TextView tvLock;
    /**
     * Typed as CompassView; the assignment throws ClassCastException if the layout puts another
     * view type under this id.
     */
    public final CompassView compassView;
    public final TextView tvDegree;
    public final TextView tvLatitude;
    public final TextView tvLongitude;

    protected FragmentCompassBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        topLayout = root.findViewById(R.id.topLayout);
        tvLock = root.findViewById(R.id.tvLock);
        compassView = root.findViewById(R.id.compassView);
        tvDegree = root.findViewById(R.id.tvDegree);
        tvLatitude = root.findViewById(R.id.tvLatitude);
        tvLongitude = root.findViewById(R.id.tvLongitude);
    }
}
