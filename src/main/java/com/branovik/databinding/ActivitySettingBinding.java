/*
 * Collects five CompoundButtons and one RadioGroup from the root by id into final fields, each
 * looked up once, in the constructor.
 */
package com.branovik.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.branovik.R;

public abstract class ActivitySettingBinding extends BindingBase {
    /**
     * Typed as CompoundButton, so any checkable subtype such as CheckBox or Switch fits under
     * these ids; findViewById returns null for an id the layout lacks.
     */
    public final CompoundButton swTraffic;
    public final CompoundButton swKeepScreenOn;
    public final CompoundButton swNightMap;
    public final CompoundButton swSatellite;
    public final CompoundButton swControlsRight;
    public final RadioGroup rgNaviMode;

    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        swTraffic = root.findViewById(R.id.swTraffic);
        swKeepScreenOn = root.findViewById(R.id.swKeepScreenOn);
        swNightMap = root.findViewById(R.id.swNightMap);
        swSatellite = root.findViewById(R.id.swSatellite);
        swControlsRight = root.findViewById(R.id.swControlsRight);
        rgNaviMode = root.findViewById(R.id.rgNaviMode);
    }
}
