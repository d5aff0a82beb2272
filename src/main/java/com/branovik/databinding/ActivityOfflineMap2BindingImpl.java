/*
 * Concrete binding without view fields; arguments pass to BindingBase and the root then goes to
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityOfflineMap2BindingImpl extends BindingBase {
    public ActivityOfflineMap2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
