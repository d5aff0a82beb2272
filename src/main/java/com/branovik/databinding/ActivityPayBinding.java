/*
 * Exposes one plain View found by id at construction; it is null if the layout has no such id.
 */
package com.branovik.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityPayBinding extends BindingBase {
    public final View btnBuy;

    protected ActivityPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnBuy = root.findViewById(R.id.btnBuy);
    }
}
