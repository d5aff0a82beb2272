/*
 * Concrete ActivityRadarBinding; it calls bindRoot after the inherited lookups.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRadarBindingImpl extends ActivityRadarBinding {
    public ActivityRadarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
