/*
 * Concrete ActivitySearchAddressBinding; the six inherited fields are set before bindRoot.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySearchAddressBindingImpl extends ActivitySearchAddressBinding {
    public ActivitySearchAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
