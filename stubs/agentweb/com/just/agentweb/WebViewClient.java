/* Replacement for AgentWeb's WebViewClient: the platform client, to be subclassed. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
