// Stand-in for AgentWeb's class of the same name, written for this app over android.webkit.WebView.

package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView put into a parent layout, optionally with a thin progress bar over its top edge while
 * a page loads. Links open inside the WebView; JavaScript and DOM storage are on.
 * <pre>
 * AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator()
 *         .createAgentWeb().ready().go(url);
 * </pre>
 */
public class AgentWeb {

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(Context context, ViewGroup parent, ViewGroup.LayoutParams params, boolean indicator) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        FrameLayout frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (indicator) {
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
                }
            });
        }
        parent.addView(frame, params);

        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** For a fragment whose view is created (its activity is used as the context). */
    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    /** Returns this: the WebView is made by createAgentWeb. */
    public AgentWeb ready() {
        return this;
    }

    /** Loads {@code url} in the WebView. */
    public AgentWeb go(String url) {
        webCreator.getWebView().loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Collects where the WebView goes and whether it gets a progress bar.
     */
    public static class AgentBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;

        private AgentBuilder(Context context) {
            this.context = context;
        }

        /** The layout the WebView is added to, with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** Shows page-load progress as a thin bar over the top of the WebView. */
        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        /** Makes the WebView and adds it to the parent. */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(context, parent, params, indicator);
        }
    }
}
