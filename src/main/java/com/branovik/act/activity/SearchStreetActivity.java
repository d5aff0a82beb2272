/*
 * Lets the user type a keyword, pick one of three search sources from a spinner, and page through
 * matching scenic spots in a two-column grid. The search button, the keyboard action,
 * pull-to-refresh and load-more all lead into search. search builds a SearchScenicSpotDto from the
 * current tag, keyword and page and sends it through StreetViewListAPI. The answer comes back as
 * an EventBus event to getStreetListEvent on the main thread. That method either replaces or
 * appends the adapter data. search and the subscriber share isRequesting and pageIndex, so only
 * one request is in flight at a time and the page number stays in step with what was asked for.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.branovik.R;
import com.branovik.act.adapter.PanoramaListAdapter;
import com.branovik.base.BaseActivity;
import com.branovik.bean.event.StreetMessageEvent;
import com.branovik.bean.event.StreetViewListAPI;
import com.branovik.databinding.ActivitySearchStreetBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStreetActivity extends BaseActivity<ActivitySearchStreetBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Source tag sent with each request. It is set from the intent and then overwritten whenever
     * the spinner reports a selection.
     */
    private String searchTag;
    /**
     * pageIndex is the zero-based page of the last request sent. pageSize is never put in the
     * request; it only decides whether load-more stays enabled.
     */
    private int pageIndex = 0, pageSize = 20;
    /**
     * Set by search just before a request goes out and cleared only by getStreetListEvent. While
     * it is set, further search calls return at once.
     */
    private boolean isRequesting;
    private PanoramaListAdapter vrListAdapter;
    /**
     * Sent with the request as the user-upload flag. The spinner listener resets it to false on
     * every selection.
     */
    private boolean isUserUpload = false;

    public static void startMe(Context context, String searchTag) {
        startMe(context, searchTag, false);
    }

    /**
     * initView reads these extras back under the same keys.
     */
    public static void startMe(Context context, String searchTag, boolean isUserUpload) {
        Intent intent = new Intent(context, SearchStreetActivity.class);
        intent.putExtra("searchTag", searchTag);
        intent.putExtra("isUserUpload", isUserUpload);
        context.startActivity(intent);
    }

    private boolean isSearchInternational;

    @Override
    protected int layoutId() {
        return R.layout.activity_search_street;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            searchTag = getIntent().getStringExtra("searchTag");
            isUserUpload = getIntent().getBooleanExtra("isUserUpload", false);
            isSearchInternational = "google".equals(searchTag);
        }
        initViews();
        initSpinner();
        initSearchViews();

        // Moves the spinner to match the incoming tag. For example, the tag that means
        // international search selects position 2. A tag outside these three cases leaves the
        // spinner where it is.
        switch (searchTag) {
            case "google":
                viewBinding.spinner.setSelection(2);
                break;
            case "baidu":
                viewBinding.spinner.setSelection(0);
                break;
            case "720yun":
                viewBinding.spinner.setSelection(1);
                break;
        }
    }

    /**
     * The label order at positions 0, 1 and 2 must match the switch in onItemSelected and in
     * initView, so reorder all three together.
     */
    private void initSpinner() {
        List<String> data_list = new ArrayList<>();
        data_list.add("国内");
        data_list.add("VR");
        data_list.add("全球");
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data_list);
        viewBinding.spinner.setAdapter(arr_adapter);
        viewBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isUserUpload = false;
                switch (position) {
                    case 0:
                        searchTag = "baidu";
                        viewBinding.etSearch.setHint("搜索国内景点");
                        break;
                    case 1:
                        searchTag = "720yun";
                        viewBinding.etSearch.setHint("搜索VR景点");
                        break;
                    case 2:
                        searchTag = "google";
                        viewBinding.etSearch.setHint("搜索全球景点");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initViews() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.refreshLayout.setEnableLoadMore(true);
        viewBinding.refreshLayout.setEnableRefresh(true);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);

        // Two columns per row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        vrListAdapter = new PanoramaListAdapter(this)
                .setOnItemClickListener(item -> {
                    // A VIP item shows the VIP dialog only when payment is needed and the BEIDOU
                    // feature cannot be used. Every other item opens in ScenicWebViewActivity.
                    if (item.isVip() && CacheUtils.isNeedPay()
                            && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                        showVipDialog();
                    } else {
                        ScenicWebViewActivity.startMe(this, item);
                    }
                });
        viewBinding.recyclerView.setAdapter(vrListAdapter);
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // An empty field shows the "not yet entered" tip. The clear icon is visible only
                // while there is text.
                if (edt.length() == 0) {
                    viewBinding.tvSearchTip.setText("还未输入信息");
                }
                viewBinding.ivClear.setVisibility(edt.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        viewBinding.etSearch.setOnEditorActionListener((tv, actionId, event) -> {
            // The IME search action, the IME done action or a hardware Enter each start a new
            // search from page 0. Returning true consumes the action; any other action falls
            // through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                PublicUtil.closeKeyboard(viewBinding.etSearch, SearchStreetActivity.this);
                search(false);
                return true;
            }
            return false;
        });
    }

    /**
     * A keyword that is blank after trimming still ends both the refresh and load-more animations,
     * so the layout does not stay in its loading state.
     */
    private void search(boolean isLoadMore) {
        String keyword = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword.trim())) {
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            return;
        }
        // A call made while another request is in flight is dropped without finishing the refresh
        // layout. The subscriber finishes it when the first answer arrives.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // Only a request that goes out moves the page: a new search restarts at page 0 and
        // load-more asks for the page after the last one.
        pageIndex = isLoadMore ? pageIndex + 1 : 0;
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // The international flag is worked out again from the tag as it is now, so a spinner
        // change made after launch is respected.
        dto.setInternational("google".equals(this.searchTag));
        dto.setUserUpload(isUserUpload);
        dto.setKeyword(keyword);
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        // The answer is posted as this event type and handled by getStreetListEvent.
        StreetViewListAPI.getStreetListNew(dto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    /**
     * The answer is applied against pageIndex as it is when the answer arrives: 0 replaces the
     * list and any other value appends to it. For example, a first load-more sends page 1. If that
     * answer has no content, pageIndex drops back to 0, the list is kept, and the next load-more
     * sends page 1 again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent input) {
        hideProgress();
        isRequesting = false;
        if (input != null) {
            PagedList<ScenicSpotVO> pageList = input.response.getData();
            if (pageList != null && pageList.getContent() != null) {
                List<ScenicSpotVO> data = pageList.getContent();
                if (pageIndex == 0) {
                    vrListAdapter.setData(data);
                } else {
                    vrListAdapter.addData(data);
                }
                // Load-more stays on only when a full page came back. With pageSize 20, a page of
                // 20 keeps it on and a page of 19 turns it off.
                viewBinding.refreshLayout.setEnableLoadMore(data != null && data.size() >= pageSize);
                if (data == null || data.isEmpty()) {
                    viewBinding.tvSearchTip.setText("没有检索到信息");
                } else {
                    viewBinding.tvSearchTip.setText("检索到以下信息");
                }
            } else if (pageIndex > 0) {
                // A page that did not come is asked for again by the next load-more.
                pageIndex--;
            }
        }
        // Both animations are ended on every answer, including a null event.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // The empty and result layouts follow the adapter's total count. A failed later page
        // therefore keeps the earlier results visible.
        viewBinding.layoutEmpty.setVisibility(vrListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.layoutResult.setVisibility(vrListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                finish();
                break;
            case R.id.btn_search:
                // An empty field is ignored here. Whitespace-only text still reaches search, which
                // then only ends the refresh animations.
                if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                search(false);
                break;
            case R.id.iv_clear:
                // Clearing the text triggers afterTextChanged, which sets the empty tip and hides
                // this icon.
                viewBinding.etSearch.setText("");
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        search(false);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        adControl.showBannerAd(viewBinding.adContainer, this);
    }
}
