/*
 * Shows a centered dialog that offers a fixed list of suggested search keys in a four-column grid,
 * under the cached city name. The keys come from a string-array resource. Tapping a key hands it
 * to an optional OnKeySelectedListener and then closes the dialog; the close icon only dismisses.
 * All views are built in the constructor, so setListener can be chained after construction and
 * only has to run before the first tap.
 */
package com.branovik.act.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branovik.R;
import com.branovik.act.adapter.SearchKeyAdapter;
import com.branovik.base.BaseDialog;
import com.branovik.common.AppCache;

import java.util.Arrays;

public class SearchKeyDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView   hotGrid;
    private OnKeySelectedListener listener;
    private Context context;

    /**
     * Returns this so the call can be chained onto the constructor. With a null listener, a tap on
     * a key just closes the dialog.
     */
    public SearchKeyDialog setListener(OnKeySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public SearchKeyDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_search_flag);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            layoutParams = dialogWindow.getAttributes();
        }
        if (layoutParams != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Dialog width is 90% of the screen width, truncated to an int: a 1080 px wide screen
            // gives 972 px.
            layoutParams.width = (int) (metrics.widthPixels * 0.9);
            dialogWindow.setAttributes(layoutParams);
        }

        hotGrid = findViewById(R.id.grid_hot);
        ((TextView) findViewById(R.id.tvCityName)).setText(AppCache.getCityName());
        findViewById(R.id.ivClose).setOnClickListener(this);
        setupGrid();
    }

    private void setupGrid() {
        SearchKeyAdapter adapter = new SearchKeyAdapter(context, Arrays.asList(context.getResources().getStringArray(R.array.tips)));
        GridLayoutManager gridManager = new GridLayoutManager(context, 4);
        hotGrid.setLayoutManager(gridManager);
        hotGrid.setAdapter(adapter);
        hotGrid.setVisibility(View.VISIBLE);
        // The lambda captures this adapter, so onItemClicked reads keys from the same list the
        // grid shows.
        adapter.setOnItemClickListener(position -> onItemClicked(adapter, position));
    }

    /**
     * Looks up the key by adapter position. The listener runs before dismiss, so it sees the key
     * while the dialog is still open.
     */
    private void onItemClicked(SearchKeyAdapter adapter, int position) {
        String key = adapter.getData().get(position);
        notifySelected(key);
        dismiss();
    }

    private void notifySelected(String key){
        if(listener != null){
            listener.onKeySelected(key);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            this.dismiss();
        }
    }

    public interface OnKeySelectedListener {
        void onKeySelected(String key);
    }

}
