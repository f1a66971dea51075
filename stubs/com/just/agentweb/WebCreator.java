// Stand-in for AgentWeb's class of the same name, written for this app.

package com.just.agentweb;

import android.webkit.WebView;

/**
 * Gives access to an {@link AgentWeb}'s WebView.
 */
public class WebCreator {

    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
