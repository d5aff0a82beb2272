/*
 * Shows a city's bus-line or subway-line web page. initView takes the mode from the "type" extra
 * and picks a city name, then sets the title and loads a URL built from a string resource. The
 * back key walks the page's history before it leaves.
 */
package com.branovik.act.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branovik.MyApplication;
import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.data.CityInfo;
import com.branovik.databinding.ActivityWebBinding;

/**
 * 公交、地铁：the current city's bus or subway page in a web view.
 */
public class SubwayBusWebViewActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * @param type 1 公交, 2 地铁
     */
    public static void startIntent(Context context, int type) {
        // The type goes as an int extra, and any value other than 1 is read back as subway.
        context.startActivity(new Intent(context, SubwayBusWebViewActivity.class).putExtra("type", type));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // A missing extra defaults to 1, which is bus.
        boolean bus = getIntent().getIntExtra("type", 1) == 1;
        String city = MyApplication.currentLocation.getCity();
        // Falls back to CityInfo when the current location has no city name.
        if (TextUtils.isEmpty(city)) city = CityInfo.getCity();
        setCenterTitle(city + (bus ? "公交线路" : "地铁线路"));
        WebView webView = viewBinding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The resource is a format string whose argument is the URL-encoded city, so city names in
        // Chinese characters stay valid inside the URL.
        webView.loadUrl(getString(bus ? R.string.tool_bus_url : R.string.tool_subway_url, Uri.encode(city)));
    }

    @Override
    public void onBackPressed() {
        // Back first steps back within the web history, and closes the activity only at the first
        // page.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
