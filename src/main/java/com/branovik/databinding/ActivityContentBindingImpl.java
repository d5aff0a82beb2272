/*
 * Concrete ActivityContentBinding that runs the inherited lookup before handing the root to
 * bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityContentBindingImpl extends ActivityContentBinding {
    public ActivityContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
