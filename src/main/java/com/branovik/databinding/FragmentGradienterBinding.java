/*
 * Finds a GradienterView, roll and pitch text views and an ad container by id in the root and
 * keeps each in a final field.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;
import com.branovik.view.GradienterView;

public abstract class FragmentGradienterBinding extends BindingBase {
    /**
     * Another view type under this id makes the constructor throw ClassCastException.
     */
    public final GradienterView gradienterView;
    public final TextView tvRoll;
    public final TextView tvPitch;
    public final LinearLayout adContainer;

    protected FragmentGradienterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        gradienterView = root.findViewById(R.id.gradienterView);
        tvRoll = root.findViewById(R.id.tvRoll);
        tvPitch = root.findViewById(R.id.tvPitch);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
