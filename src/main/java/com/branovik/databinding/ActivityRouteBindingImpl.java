/*
 * Concrete ActivityRouteBinding that calls bindRoot after its ten fields are filled.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRouteBindingImpl extends ActivityRouteBinding {
    public ActivityRouteBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
