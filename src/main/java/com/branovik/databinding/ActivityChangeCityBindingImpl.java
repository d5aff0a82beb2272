/*
 * Concrete binding with no view fields: arguments go to BindingBase, then the root goes to
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityChangeCityBindingImpl extends BindingBase {
    public ActivityChangeCityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
