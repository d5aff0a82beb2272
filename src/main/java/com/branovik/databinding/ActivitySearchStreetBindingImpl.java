/*
 * Builds the concrete binding: the superclass constructor runs first, then bindRoot tags root and
 * requests a rebind that sets nothing.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchStreetBindingImpl extends ActivitySearchStreetBinding {
    public ActivitySearchStreetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
