/*
 * Looks up a text view, a radio group and a plain view by id once, in the constructor. btnTip is
 * typed View, so callers need a cast for anything beyond View methods; any id the layout lacks
 * leaves its field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivityDashangBinding extends BindingBase {
    public final TextView tvIntro;
    public final RadioGroup rgAmount;
    public final View btnTip;

    protected ActivityDashangBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvIntro = root.findViewById(R.id.tvIntro);
        rgAmount = root.findViewById(R.id.rgAmount);
        btnTip = root.findViewById(R.id.btnTip);
    }
}
