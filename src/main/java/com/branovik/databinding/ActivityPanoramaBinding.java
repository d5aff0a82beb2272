/*
 * Finds a back view and two text views by id at construction. btnBack is a plain View, usable for
 * clicks without a cast; any id missing from the layout leaves its field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityPanoramaBinding extends BindingBase {
    public final View btnBack;
    public final TextView tvLogo;
    public final TextView tvTip;

    protected ActivityPanoramaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnBack = root.findViewById(R.id.btnBack);
        tvLogo = root.findViewById(R.id.tvLogo);
        tvTip = root.findViewById(R.id.tvTip);
    }
}
