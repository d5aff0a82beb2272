/*
 * Concrete ActivityDashangBinding; its views are already found by the superclass when bindRoot
 * runs.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityDashangBindingImpl extends ActivityDashangBinding {
    public ActivityDashangBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
