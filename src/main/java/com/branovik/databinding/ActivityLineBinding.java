/*
 * Finds a map view, a result text view and a clear view by id in the constructor. mapView is typed
 * as the com.amap MapView, so code using it depends on that library; a missing id leaves its final
 * field null.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.branovik.R;

public abstract class ActivityLineBinding extends BindingBase {
    public final MapView mapView;
    public final TextView tvResult;
    public final View btnClear;

    protected ActivityLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        mapView = root.findViewById(R.id.mapView);
        tvResult = root.findViewById(R.id.tvResult);
        btnClear = root.findViewById(R.id.btnClear);
    }
}
