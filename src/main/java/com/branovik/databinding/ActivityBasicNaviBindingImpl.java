/*
 * Concrete binding without fields of its own; the constructor passes both arguments up, then calls
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityBasicNaviBindingImpl extends BindingBase {
    public ActivityBasicNaviBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
