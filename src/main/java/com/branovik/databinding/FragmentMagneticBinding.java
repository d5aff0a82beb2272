/*
 * Finds a DashboardView gauge and seven text views, with the ids tvX, tvY, tvZ, tvTotal, tvStatus,
 * tvMax and tvMin, by id in the root, once per binding.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.DashboardView;

public abstract class FragmentMagneticBinding extends BindingBase {
    /**
     * Same DashboardView class as the speed gauge; a different view type under this id throws
     * ClassCastException at construction.
     */
    public final DashboardView magneticView;
    public final TextView tvX;
    public final TextView tvY;
    public final TextView tvZ;
    public final TextView tvTotal;
    public final TextView tvStatus;
    public final TextView tvMax;
    public final TextView tvMin;

    protected FragmentMagneticBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        magneticView = root.findViewById(R.id.magneticView);
        tvX = root.findViewById(R.id.tvX);
        tvY = root.findViewById(R.id.tvY);
        tvZ = root.findViewById(R.id.tvZ);
        tvTotal = root.findViewById(R.id.tvTotal);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvMax = root.findViewById(R.id.tvMax);
        tvMin = root.findViewById(R.id.tvMin);
    }
}
