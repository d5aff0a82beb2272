/*
 * Shows the stored route history as a list and lets the user reopen, delete or clear entries.
 * Every path ends in refreshList, which rereads the history from CityInfo and pushes it into one
 * adapter created on first use, then shows the empty-state text when that adapter has no rows. A
 * tap turns the chosen entry into start and end PoiBean objects and hands them to the hosting
 * activity, which is cast to RouteActivity, so this fragment must live inside that activity.
 * Deleting and clearing write through CityInfo first and only then refresh, so the list reflects
 * what is stored.
 */
package com.branovik.act.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.branovik.R;
import com.branovik.data.CityInfo;
import com.branovik.act.activity.RouteActivity;
import com.branovik.act.adapter.RouteHistoryAdapter;
import com.branovik.base.BaseFragment;
import com.branovik.bean.PoiBean;
import com.branovik.bean.RouteHistoryBean;
import com.branovik.databinding.FragmentRouteHistoryBinding;

import java.util.List;

import org.json.JSONException;

public class RouteHistoryFragment extends BaseFragment<FragmentRouteHistoryBinding> implements AdapterView.OnItemClickListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener {

    /**
     * Stays null until the first refreshList and is reused after that; the clear button checks for
     * null because a tap can arrive before any refresh.
     */
    private RouteHistoryAdapter adapter;

    @Override
    protected void initView() {
        viewBinding.listView.setOnItemClickListener(this);
        viewBinding.clearButton.setOnClickListener(this::confirmClearHistory);
    }

    private void confirmClearHistory(View view){
        // Only asks when there is something to clear; with no adapter or zero rows the tap does
        // nothing.
        if (adapter != null && adapter.getCount() > 0) {
            showAlertDialog("删除", "确定要清空历史记录吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Clearing and reloading happen only on the positive button; the negative one
                    // just closes the dialog.
                    try {
                        CityInfo.clearRouteHistory(null);
                        refreshList();
                    } catch (JSONException e) {
                        // If clearing throws, the reload is skipped and the old rows stay on
                        // screen until the next refresh.
                        e.printStackTrace();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        }
    }

    @Override
    public void onHistoryItemClick(RouteHistoryBean historyBean) {
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_route_history;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so entries changed while the screen was away show up.
        refreshList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the list is reloaded here when it
        // becomes visible again.
        if (!hidden) {
            refreshList();
        }
    }

    private void refreshList() {
        try {
            List<RouteHistoryBean> list = CityInfo.getRouteHistory();
            // A list whose first element is null is treated like an empty one, and the adapter is
            // given null instead.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), list);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listView.setAdapter(adapter);
                } else {
                    adapter.updateData(list, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), null);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.listView.setAdapter(adapter);
                } else {
                    adapter.updateData(null, true);
                    adapter.notifyDataSetChanged();
                }
            }
            // The empty text shows exactly when the adapter reports zero rows.
            viewBinding.tvEmpty.setVisibility(adapter == null || adapter.getCount() <= 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter's item list directly to find the stored entry.
        RouteHistoryBean historyBean = adapter.getItems().get(position);
        PoiBean start = new PoiBean();
        start.setName(historyBean.getNameStart());
        start.setLatitude(historyBean.getLatStart());
        start.setLongitude(historyBean.getLngStart());

        PoiBean end = new PoiBean();
        end.setName(historyBean.getNameEnd());
        end.setLatitude(historyBean.getLatEnd());
        end.setLongitude(historyBean.getLngEnd());
        ((RouteActivity)getActivity()).reset(start, end);

        // Reloads after the route is handed to the activity so the list shows whatever history is
        // stored after that call.
        refreshList();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean historyBean) {
        try {
            // Removes the entry from storage first, so the reload that follows no longer finds it.
            CityInfo.deleteRouteHistory(historyBean);
            refreshList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
