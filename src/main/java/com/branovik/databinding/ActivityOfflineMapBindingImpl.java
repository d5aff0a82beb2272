/*
 * Concrete binding with no view fields: it forwards both arguments to BindingBase, then calls
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityOfflineMapBindingImpl extends BindingBase {
    public ActivityOfflineMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
