// Stand-in for AgentWeb's class of the same name, written for this app.

package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Passes the screen's lifecycle on to an {@link AgentWeb}'s WebView.
 */
public class WebLifeCycle {

    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Takes the WebView (with its frame) out of the parent and destroys it. */
    public void onDestroy() {
        ViewGroup frame = (ViewGroup) webView.getParent();
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        webView.destroy();
    }
}
