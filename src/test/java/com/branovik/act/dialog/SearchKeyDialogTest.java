package com.branovik.act.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.act.activity.FeedbackActivity;
import com.branovik.data.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchKeyDialogTest {
    @Test
    public void hotKeywordTapReportsItAndCloses() {
        CityInfo.saveCity("杭州市");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        SearchKeyDialog dialog = new SearchKeyDialog(activity).setListener(chosen::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", ((TextView) dialog.findViewById(R.id.tvCityName)).getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.grid_hot);
        assertEquals(activity.getResources().getStringArray(R.array.tips).length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(List.of("银行"), chosen);
        assertFalse(dialog.isShowing());

        new SearchKeyDialog(activity).show();
        shadowOf(Looper.getMainLooper()).idle();
        SearchKeyDialog second = (SearchKeyDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.ivClose).performClick();
        assertFalse(second.isShowing());
    }
}
