/*
 * Drives the settings screen under Robolectric. It flips every switch and picks a navigation mode,
 * then closes the screen. It checks that AppSettings holds each choice, that a fresh screen shows
 * them, and that switching back is stored at once.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void eachChangeIsKeptAfterTheScreenClosesAndReadBack() {
        // setup() runs the activity through create, start and resume, so the bindings are laid out
        // and the stored defaults are already shown.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        assertEquals("系统设置", ((TextView) screen.findViewById(R.id.centerTitle)).getText().toString());
        assertFalse(screen.viewBinding.swTraffic.isChecked());
        assertTrue(((RadioButton) screen.viewBinding.rgNaviMode.getChildAt(0)).isChecked());
        screen.viewBinding.swTraffic.performClick();
        screen.viewBinding.swKeepScreenOn.performClick();
        screen.viewBinding.swNightMap.performClick();
        screen.viewBinding.swSatellite.performClick();
        screen.viewBinding.swControlsRight.performClick();
        screen.viewBinding.rgNaviMode.getChildAt(3).performClick();
        // The screen is torn down before AppSettings is read, which shows the values outlive it;
        // the radio at index 3 is stored as navigation mode 3.
        controller.pause().stop().destroy();

        assertTrue(AppSettings.isTrafficEnabled());
        assertTrue(AppSettings.isKeepScreenOn());
        // Night map on is stored as style 2 and satellite on as type 2; turning each off again
        // further down gives 1 for both.
        assertEquals(2, AppSettings.getMapStyle());
        assertEquals(2, AppSettings.getMapType());
        assertTrue(AppSettings.isControlsOnRight());
        assertEquals(3, AppSettings.getNavigationMode());

        // reopened, the screen shows what is stored; switching back is stored too
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.viewBinding.swSatellite.isChecked());
        assertTrue(((RadioButton) again.viewBinding.rgNaviMode.getChildAt(3)).isChecked());
        again.viewBinding.swNightMap.performClick();
        again.viewBinding.swSatellite.performClick();
        assertEquals(1, AppSettings.getMapStyle());
        assertEquals(1, AppSettings.getMapType());
    }
}
