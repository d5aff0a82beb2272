/*
 * Concrete binding with no view fields: it forwards both arguments to BindingBase, then calls
 * bindRoot on the root.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAreaBindingImpl extends BindingBase {
    public ActivityAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
