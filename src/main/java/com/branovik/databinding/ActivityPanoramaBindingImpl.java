/*
 * Concrete ActivityPanoramaBinding; bindRoot runs only after its three fields are set.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPanoramaBindingImpl extends ActivityPanoramaBinding {
    public ActivityPanoramaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        bindRoot(root);
    }
}
