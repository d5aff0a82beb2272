/*
 * Binding with no view fields of its own: the constructor only hands root to BindingBase and calls
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSettingBindingImpl extends BindingBase {
    public BottomSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
