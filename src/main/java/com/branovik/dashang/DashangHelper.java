/*
 * Decides when the tip reminder dialog shows, from one stored timestamp of the next due time.
 */
package com.branovik.dashang;

import android.app.Activity;

import com.branovik.act.activity.DaShangActivity;
import com.branovik.act.dialog.ConfirmDialog;
import com.branovik.tools.PreferenceStore;

/**
 * 打赏提醒：首次使用3天后提醒一次，此后每7天最多提醒一次
 */
public class DashangHelper {
    private static final String NEXT_TIME = "dashang_next_time";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static void showDashangDialogIfDue(Activity activity) {
        long now = System.currentTimeMillis();
        long next = (long) PreferenceStore.get(NEXT_TIME, 0L);
        // The first call only schedules: nothing shows, and the reminder falls due three days
        // later.
        if (next == 0) {
            PreferenceStore.put(NEXT_TIME, now + 3 * DAY);
            return;
        }
        if (now < next) {
            return;
        }
        // The next time is stored before the dialog opens, so confirm, cancel or dismissal all
        // wait seven days: after a start on day 0, a call on day 4 shows the dialog and sets day
        // 11.
        PreferenceStore.put(NEXT_TIME, now + 7 * DAY);
        new ConfirmDialog(activity).setTitle("打赏支持").setMessage("如果觉得本应用好用，欢迎打赏支持我们！")
                .setConfirmText("去打赏").setCancelText("以后再说")
                .setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        DaShangActivity.startIntent(activity, true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
}
