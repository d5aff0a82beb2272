/*
 * Each switch is loaded from AppSettings and, through bind, saves its new state there as soon as
 * it changes; the navigation mode is stored as the index of the checked radio button.
 */
package com.branovik.act.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.core.util.Consumer;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.config.AppSettings;
import com.branovik.databinding.ActivitySettingBinding;

/**
 * 系统设置：每项改动立即存入AppSettings
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("系统设置");
        bind(viewBinding.swTraffic, AppSettings.isTrafficEnabled(), AppSettings::setTrafficEnabled);
        bind(viewBinding.swKeepScreenOn, AppSettings.isKeepScreenOn(), AppSettings::setKeepScreenOn);
        // Night map is style 2 and turning it off stores 1, so any other stored style also shows
        // as off.
        bind(viewBinding.swNightMap, AppSettings.getMapStyle() == 2, on -> AppSettings.setMapStyle(on ? 2 : 1));
        // Satellite is on when the stored map type is 2; changes save through setSatellite.
        bind(viewBinding.swSatellite, AppSettings.getMapType() == 2, AppSettings::setSatellite);
        bind(viewBinding.swControlsRight, AppSettings.isControlsOnRight(), AppSettings::setControlsOnRight);
        // 出行方式按按钮顺序：0 自动, 1 步行, 2 公交, 3 骑行, 4 驾车
        ((RadioButton) viewBinding.rgNaviMode.getChildAt(AppSettings.getNavigationMode())).setChecked(true);
        // The stored mode is used directly as a child index, so it must stay within the group's
        // button count; a change saves the new button's position.
        viewBinding.rgNaviMode.setOnCheckedChangeListener((group, checkedId) ->
                AppSettings.setNavigationMode(group.indexOfChild(group.findViewById(checkedId))));
    }

    /**
     * The initial state is set before the listener is added, so loading it does not trigger a
     * save.
     */
    private static void bind(CompoundButton button, boolean value, Consumer<Boolean> save) {
        button.setChecked(value);
        button.setOnCheckedChangeListener((v, checked) -> save.accept(checked));
    }
}
