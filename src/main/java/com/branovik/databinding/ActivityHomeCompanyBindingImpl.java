/*
 * Concrete binding without fields of its own: arguments go to BindingBase, then the root goes to
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHomeCompanyBindingImpl extends BindingBase {
    public ActivityHomeCompanyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
