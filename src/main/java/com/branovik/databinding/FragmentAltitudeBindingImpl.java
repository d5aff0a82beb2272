/*
 * Concrete binding: the superclass constructor finds the views first, then bindRoot tags root and
 * requests a rebind that sets nothing.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentAltitudeBindingImpl extends FragmentAltitudeBinding {
    public FragmentAltitudeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
