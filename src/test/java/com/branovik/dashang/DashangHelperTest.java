/*
 * Robolectric test of the tip ("打赏") flow from MainActivity. Tapping tvDashang first shows a
 * LoginGuideDialog, and logging in starts DaShangActivity. On a resume three days later a reminder
 * dialog titled 打赏支持 appears, and cancelling it keeps it from returning on the next resume. Moving
 * Robolectric's clock forward is what makes the reminder due.
 */
package com.branovik.dashang;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.act.activity.DaShangActivity;
import com.branovik.act.activity.MainActivity;
import com.branovik.act.dialog.LoginGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The helper reads the clock through Robolectric's (System.currentTimeMillis is uptime there), so days can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.branovik.dashang")
public class DashangHelperTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void drawerTipLogsInFirstAndTheReminderShowsWhenDue() {
        // Location permissions are granted before setup, so MainActivity starts as if the user had
        // allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tvDashang).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginGuideDialog && login.isShowing());
        ((EditText) login.findViewById(R.id.etUserName)).setText("张三");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(DaShangActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the first resume only scheduled the reminder, three days on
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 3 * DAY);
        // Pausing and resuming runs the resume-time check against the advanced clock.
        controller.pause().resume();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("打赏支持", ((TextView) reminder.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(reminder.isShowing());
        reminder.findViewById(R.id.btnCancel).performClick();
        controller.pause().resume();
        // No new dialog was created on this resume: the latest one is still the cancelled
        // reminder, now hidden.
        assertSame(reminder, ShadowDialog.getLatestDialog());
        assertFalse(reminder.isShowing());
    }
}
