/*
 * Finds a RadarView and two text views by id at construction. radarView is typed as the app's own
 * view class, so the element under that id must be a RadarView or the assignment fails with
 * ClassCastException.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.RadarView;

public abstract class ActivityRadarBinding extends BindingBase {
    public final RadarView radarView;
    public final TextView tvInView;
    public final TextView tvInUse;

    protected ActivityRadarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        radarView = root.findViewById(R.id.radarView);
        tvInView = root.findViewById(R.id.tvInView);
        tvInUse = root.findViewById(R.id.tvInUse);
    }
}
