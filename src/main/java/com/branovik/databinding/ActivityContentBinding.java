/*
 * Exposes one LinearLayout found by id in the root at construction; it is null if the layout has
 * no such id.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityContentBinding extends BindingBase {
    public final LinearLayout adLayout;

    protected ActivityContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        adLayout = root.findViewById(R.id.adLayout);
    }
}
