/*
 * Checks the street-view screen, using a local HttpServer set as the JVM's HTTP proxy. That server
 * records the URI of each request and answers with fixed JSON holding one panorama ID. The first
 * test waits for the tip to hide, then checks the queried point, the page loaded into the web
 * view, the web view client's URL handling and the first-load flag. The second test removes
 * network info and expects an offline tip with no web view. It then starts the screen without a
 * POI and expects it to finish.
 */
package com.branovik.act.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.branovik.R;
import com.branovik.bean.PoiBean;
import com.sun.net.httpserver.HttpServer;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PanoramaActivityTest {
    /**
     * Only latitude and longitude are set on the PoiBean; the activity reads it from the "poi"
     * extra.
     */
    private static Intent intentFor(double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return new Intent(RuntimeEnvironment.getApplication(), PanoramaActivity.class).putExtra("poi", poi);
    }

    /**
     * A minimal request that reports the given URL as a GET on the main frame with a gesture and
     * no headers. This is enough to call shouldOverrideUrlLoading(WebView, WebResourceRequest)
     * directly.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void streetViewQueriesConvertedPointAndLoadsPanoramaPage() throws Exception {
        // A one-element array lets the handler lambda store the request it saw, since a lambda can
        // only capture effectively final locals.
        String[] query = new String[1];
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Requests sent through an HTTP proxy carry the absolute URL in the request line, so
            // this string is the full address checked below.
            query[0] = ex.getRequestURI().toString();
            // The ID returned here must come back as the pid parameter of the loaded panorama
            // page.
            byte[] body = "{\"content\":[{\"ID\":\"09002200121902171548510039J\"}]}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // 天安门 (GCJ-02) → BD-09 39.91504, 116.40387 → Baidu Mercator x, y
            PanoramaActivity activity = Robolectric.buildActivity(PanoramaActivity.class, intentFor(39.9087, 116.3975)).setup().get();
            // Polls for at most 300 rounds of 50 ms, about 15 s. The response arrives in real
            // time, so each round sleeps and then idles the main looper to run whatever the
            // response posted.
            for (int i = 0; i < 300 && activity.viewBinding.tvTip.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The integer x and y are the Mercator coordinates from the conversion described
            // above.
            assertEquals("http://sv.map.baidu.com/?qt=qsdata&x=12958160&y=4825930&action=1", query[0]);
            // The web view is created at runtime as the first child of web_layout.
            WebView web = (WebView) ((LinearLayout) activity.findViewById(R.id.web_layout)).getChildAt(0);
            String page = shadowOf(web).getLastLoadedUrl();
            assertTrue(page, page.endsWith("&pid=09002200121902171548510039J"));

            WebViewClient client = shadowOf(web).getWebViewClient();
            // App store links are intercepted, while other map.baidu.com pages load in the web
            // view.
            assertTrue(client.shouldOverrideUrlLoading(web, request("https://itunes.apple.com/cn/app/baidu/id452186370")));
            assertFalse(client.shouldOverrideUrlLoading(web, request("https://map.baidu.com/mobile/webapp/other")));
            web.loadUrl("about:blank");
            assertTrue(client.shouldOverrideUrlLoading(web, request("baidumap://map/streetview")));
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            // The first load clears the "isFirstLoad" preference.
            assertFalse((boolean) SharePreferenceUtils.get("isFirstLoad", true));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void withoutNetworkTipSaysSoAndWithoutPoiScreenCloses() {
        // With both active and mobile network info removed, the screen sees no connection and
        // never adds a web view.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        PanoramaActivity activity = Robolectric.buildActivity(PanoramaActivity.class, intentFor(39.9087, 116.3975)).setup().get();
        assertEquals("网络未连接", activity.viewBinding.tvTip.getText().toString());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.web_layout)).getChildCount());

        // Started with no extras, the activity finishes itself.
        PanoramaActivity empty = Robolectric.buildActivity(PanoramaActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
