/*
 * Abstract binding with no view fields; its constructor only forwards both arguments to
 * BindingBase.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ActivitySearchBinding extends BindingBase {
    protected ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
