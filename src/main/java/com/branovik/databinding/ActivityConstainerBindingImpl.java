/*
 * Concrete binding without view fields; it forwards both arguments to BindingBase and then calls
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityConstainerBindingImpl extends BindingBase {
    public ActivityConstainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
