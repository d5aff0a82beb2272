/*
 * Opens a scenic spot's page in an in-app WebView: startMe passes the ScenicSpotVO as a
 * serializable extra, and initView reads it back for the title and the URL.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityScenicWebviewBinding;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

/**
 * 景点全景页：在网页中打开景点页面，标题为景点名
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> {

    public static void startMe(Context context, ScenicSpotVO spot) {
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("spot", spot);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scenic_webview;
    }

    @Override
    protected void initView() {
        // The spot is read without a null check, so the activity must be started with the spot
        // extra set, as startMe does.
        ScenicSpotVO spot = (ScenicSpotVO) getIntent().getSerializableExtra("spot");
        setCenterTitle(spot.getTitle());
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(spot.getUrl());
    }
}
