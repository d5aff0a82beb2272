/*
 * Concrete binding with no view fields; the constructor forwards both arguments to BindingBase,
 * then calls bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLaunchBindingImpl extends BindingBase {
    public ActivityLaunchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
