/*
 * Finds the six image and label views of the map-type panel under the given root and keeps them as
 * fields. Unlike the abstract bindings, this class is concrete and calls bindRoot itself.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

/** Binding of layout_map_more, the map-type and angle panel included in activity_main. */
public class LayoutMapMoreBinding extends BindingBase {
    public final View ivAngle;
    public final View ivNormal;
    public final View ivSatellite;
    public final TextView tvAngle;
    public final TextView tvNormal;
    public final TextView tvSatellite;

    public LayoutMapMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivAngle = root.findViewById(R.id.ivAngle);
        ivNormal = root.findViewById(R.id.ivNormal);
        ivSatellite = root.findViewById(R.id.ivSatellite);
        tvAngle = root.findViewById(R.id.tvAngle);
        tvNormal = root.findViewById(R.id.tvNormal);
        tvSatellite = root.findViewById(R.id.tvSatellite);
        // This call comes last, after all six fields are assigned, the same order the Impl
        // subclasses use.
        bindRoot(root);
    }
}
