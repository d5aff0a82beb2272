/*
 * Top-bar binding with no view fields: it hands the root to the base class and calls bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewTopbarBindingImpl extends BindingBase {
    public ViewTopbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
