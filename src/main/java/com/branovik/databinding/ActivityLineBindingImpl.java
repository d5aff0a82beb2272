/*
 * Concrete ActivityLineBinding that calls bindRoot once the inherited lookups are done.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLineBindingImpl extends ActivityLineBinding {
    public ActivityLineBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
