/*
 * Shows a Baidu street-view panorama in an embedded web view for a PoiBean passed in the intent.
 * initData converts the POI's coordinates and falls back to the current city's coordinates when
 * either one is zero. If a network is available, loadStreetData turns the coordinates into
 * Mercator x/y and queries Baidu's street-view data service on a background thread. The reply
 * comes back through EventBus to getBaiduLocationData, which takes the first panorama ID and
 * passes a page URL to loadStreetByUrl. The web client drops a fixed list of URLs and links
 * starting with baidumap, and onDestroy releases the web view and the EventBus registration.
 */
package com.branovik.act.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.bean.PoiBean;
import com.branovik.bean.event.BaiduLocationEvent;
import com.branovik.databinding.ActivityPanoramaBinding;
import com.branovik.data.CityInfo;
import com.branovik.tools.BaiduCoordinateConverter;
import com.branovik.tools.CoordinateConverter;
import com.branovik.tools.DensityUtils;
import com.branovik.tools.LogoTextProvider;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.utils.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> {
    /**
     * The POI is stored under "poi"; initData reads the same key and finishes at once if it is
     * missing.
     */
    public static void startIntent(Context context, PoiBean poiBean) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi", poiBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanoramaActivity.this.finish();
            }
        });
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        viewBinding.tvLogo.setVisibility(AdConfig.isShowLogo() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.tvLogo.setText(LogoTextProvider.getLogoText());
        initData();
    }
    /**
     * Created only once a street-data reply arrives. It stays null if the request fails, which is
     * why onDestroy checks it.
     */
    private AgentWeb mAgentWeb;

    private void loadStreetData(double latitude, double longitude) {
        // intValue truncates both Mercator values toward zero before they go into the query
        // string.
        Map<String, Double> mercator = BaiduCoordinateConverter.toMercator(longitude, latitude);
        int x = mercator.get("x").intValue();
        int y = mercator.get("y").intValue();
        String streetUrl = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        // Network access cannot run on the main thread. The result returns through EventBus to a
        // MAIN-thread subscriber. On IOException nothing is posted and the tip says so.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = HttpUtil.get(streetUrl);
                    EventBus.getDefault().post(new BaiduLocationEvent().setResult(result));
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> viewBinding.tvTip.setText("网络未连接"));
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaiduLocationData(BaiduLocationEvent event) {
        // Hides the tip for every delivered reply, including one from which no ID could be read;
        // an empty pid is then appended.
        viewBinding.tvTip.setVisibility(View.GONE);
        String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + getBaiduStreetId(event.getResult());
        loadStreetByUrl(url);
    }

    /**
     * Each call builds a new AgentWeb inside web_layout and replaces mAgentWeb.
     */
    private void loadStreetByUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        Log.e("PanoramaActivity", requestUrl);
                        if (interceptUrl(requestUrl)) {
                            return true;
                        } else {
                            if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                                // The flag is stored in preferences, so once it is false it stays
                                // false across launches, and later baidumap links are simply
                                // dropped.
                                boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                                if (isFirstLoad) {
                                    mAgentWeb.getUrlLoader().loadUrl(url);
                                    SharePreferenceUtils.put("isFirstLoad", false);
                                }
                                return true;
                            } else {
                                return super.shouldOverrideUrlLoading(view, request);
                            }
                        }
                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // Turns on JavaScript and DOM storage and lets images load. The wide
                        // viewport with overview mode fits the page to the screen width, and
                        // LOAD_NO_CACHE always fetches from the network.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView())
                                .getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);

                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);

                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // Replaces the default user agent with a fixed mobile browser string.
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * Matching is by substring, so a URL containing an entry anywhere is blocked. A null URL is
     * blocked too, and the list is rebuilt on every call.
     */
    private boolean interceptUrl(String url) {
        if (url == null) {
            return true;
        }
        List<String> urlList = new ArrayList<>();
        urlList.add("https://map.baidu.com/zt/client/index");
        urlList.add("http://map.baidu.com/zt/client/index");
        urlList.add("https://itunes.apple.com/cn/app");
        urlList.add("http://itunes.apple.com/cn/app");
        urlList.add("https://itunes.apple.com/cn/app/apple-store");
        urlList.add("http://itunes.apple.com/cn/app/apple-store");
        urlList.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        urlList.add("https://clientmap.baidu.com/map/maplink.php");
        urlList.add("http://clientmap.baidu.com/map/maplink.php");

        for (String tmp : urlList) {
            if (url.contains(tmp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ID field of the first element of the content array. The result is an empty
     * string when parsing fails, the array is missing or empty, the first element is not an
     * object, or the key is absent.
     */
    private String getBaiduStreetId(String result) {
        String street = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray content = jsonObject.optJSONArray("content");
            if (content != null && content.length() > 0) {
                JSONObject obj = content.optJSONObject(0);
                if (obj != null) {
                    street = obj.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return street;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        adControl.showBanner(findViewById(R.id.adLinearLayout), this);
    }

    private void initData() {
        Bundle bundle = getExtras();
        PoiBean poi = null;
        if (bundle != null) {
            poi = bundle.getParcelable("poi");
        }
        if (poi == null) {
            finish();
            return;
        }

        // Element 0 of the result is read as latitude and element 1 as longitude.
        double[] converted = CoordinateConverter.convert(poi.getLatitude(), poi.getLongitude());
        double latitude = converted[0];
        double longitude = converted[1];
        // If either value is zero, both are replaced. For example, a result of (0, 116.4) takes
        // both coordinates from CityInfo.
        if (latitude == 0 || longitude == 0) {
            latitude = CityInfo.getLatitude();
            longitude = CityInfo.getLongitude();
        }
        viewBinding.tvTip.setVisibility(View.VISIBLE);
        // The request starts if either connectivity check passes; otherwise only the tip text
        // changes.
        if (DensityUtils.isNetworkConnected(this) || DensityUtils.isMobileConnected(this)) {
            loadStreetData(latitude, longitude);
        } else {
            viewBinding.tvTip.setText("网络未连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view exists only if a reply was loaded, so it is destroyed only then.
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
