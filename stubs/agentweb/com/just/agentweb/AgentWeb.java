/*
 * Replacement for AgentWeb (a WebView wrapper library): the builder puts a WebView into the given
 * parent, applies the client and the settings hook, and loads the URL. The default progress
 * indicator and the security check are not rebuilt.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private WebViewClient client;
    private AbsAgentWebSettings settings;
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.client = client;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    public AgentWeb setAgentWebWebSettings(AbsAgentWebSettings settings) {
        this.settings = settings;
        return this;
    }

    /** Builds the WebView into the parent, in place of an earlier one. */
    public AgentWeb createAgentWeb() {
        webView = new WebView(activity);
        if (client != null) webView.setWebViewClient(client);
        parent.removeAllViews();
        parent.addView(webView, layoutParams);
        if (settings != null) settings.bindAgentWebSupport(this);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** The loader of later URLs: the WebView itself. */
    public WebView getUrlLoader() {
        return webView;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }
}
