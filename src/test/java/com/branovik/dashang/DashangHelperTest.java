package com.branovik.dashang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.branovik.R;
import com.branovik.act.activity.DaShangActivity;
import com.branovik.act.activity.FeedbackActivity;
import com.branovik.tools.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashangHelperTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void reminderShowsWhenDueNotAgainUntilDueAndItsTipIsUnpaid() {
        FeedbackActivity host = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        long now = System.currentTimeMillis();
        // first use only schedules the reminder, three days on
        DashangHelper.showDashangDialogIfDue(host);
        assertNull(ShadowDialog.getLatestDialog());
        long first = (long) PreferenceStore.get("dashang_next_time", 0L);
        assertTrue(first >= now + 3 * DAY && first < now + 3 * DAY + 60_000);

        PreferenceStore.put("dashang_next_time", now - 1);
        DashangHelper.showDashangDialogIfDue(host);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertTrue((long) PreferenceStore.get("dashang_next_time", 0L) >= now + 7 * DAY);
        reminder.findViewById(R.id.btnConfirm).performClick();
        DashangHelper.showDashangDialogIfDue(host);
        assertSame(reminder, ShadowDialog.getLatestDialog());
        assertFalse(reminder.isShowing());

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DaShangActivity.class.getName(), next.getComponent().getClassName());
        DaShangActivity tip = Robolectric.buildActivity(DaShangActivity.class, next).setup().get();
        assertTrue(((TextView) tip.findViewById(R.id.tvIntro)).getText().toString().startsWith("您已使用本应用一段时间"));
        tip.viewBinding.btnTip.performClick();
        assertEquals("支付未完成，打赏未成功", ShadowToast.getTextOfLatestToast());
        assertFalse(tip.isFinishing());
    }
}
