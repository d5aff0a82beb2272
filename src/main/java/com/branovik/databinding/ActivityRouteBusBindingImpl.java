/*
 * Concrete binding with no view fields: both arguments go to BindingBase, then bindRoot gets the
 * root.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRouteBusBindingImpl extends BindingBase {
    public ActivityRouteBusBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
