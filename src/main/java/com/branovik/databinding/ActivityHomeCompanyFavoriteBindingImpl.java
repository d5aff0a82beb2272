/*
 * Concrete ActivityHomeCompanyFavoriteBinding; all twelve fields are set by the superclass before
 * bindRoot runs.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityHomeCompanyFavoriteBindingImpl extends ActivityHomeCompanyFavoriteBinding {
    public ActivityHomeCompanyFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
