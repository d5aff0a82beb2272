/*
 * Checks that the feedback screen refuses whitespace-only text with a snackbar and stays open,
 * then accepts real text, shows a thank-you toast and finishes.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.branovik.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void blankTextIsRefusedAndRealTextIsSubmitted() {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = controller.get();
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.centerTitle)).getText().toString());

        // Three spaces are not empty text, yet they must count as blank: only the snackbar appears
        // and the activity does not finish.
        activity.viewBinding.etFeedback.setText("   ");
        activity.viewBinding.btCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar text is searched from the decor view by the Material library's id, so it is
        // found wherever in the window the snackbar was attached.
        TextView snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("请输入反馈内容", snack.getText().toString());
        assertFalse(activity.isFinishing());

        activity.viewBinding.etFeedback.setText("地图很好用");
        activity.viewBinding.btCommit.performClick();
        // Advancing the clock 2100 ms lets delayed main-looper work run, here the toast and the
        // finish; idle() alone only runs tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
