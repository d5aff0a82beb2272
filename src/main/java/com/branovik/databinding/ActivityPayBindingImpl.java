/*
 * Concrete ActivityPayBinding; bindRoot follows the inherited lookup.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPayBindingImpl extends ActivityPayBinding {
    public ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
