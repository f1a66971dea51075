/*
 * Shows two downloads of one translation-history entry side by side, each in its own
 * AgentWeb-hosted WebView that loads them through an online document viewer. setWordUrl must be
 * called before the lazy view is created, because onCreateViewLazy reads the two URL fields once
 * to start both pages. Calling it later changes nothing on screen. The pause, resume and destroy
 * callbacks forward to both AgentWeb instances so their WebViews follow the fragment's lifecycle.
 * View destruction also releases the ButterKnife bindings.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.just.agentweb.AgentWeb;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.view.fragment.LazyFragment;

public class BilingualFragment extends LazyFragment {

    private Unbinder unbinder;

    @BindView(R.id.or_layout)
    LinearLayout orLayout;
    @BindView(R.id.tr_layout)
    LinearLayout trLayout;

    private AgentWeb orAgentWeb;
    private AgentWeb trAgentWeb;

    /**
     * Filled only by setWordUrl and read once by initViews when the lazy view is created.
     */
    private String orWordUrl = "";
    private String trWordUrl = "";

    /**
     * Both viewer URLs come from the entry id and differ only in the last path segment. An id of
     * 42 ends the first URL in 42/0, for the or pane, and the second in 42/1, for the tr pane.
     */
    public void setWordUrl(WordTranslateHistory.ResultBean.ListBean listBean) {
        this.orWordUrl = "https://view.officeapps.live.com/op/embed.aspx?src=http://www.doc-service.example/cipol/doc_api/doc_trans/download/" + listBean.getId() + "/0";
        this.trWordUrl = "https://view.officeapps.live.com/op/embed.aspx?src=http://www.doc-service.example/cipol/doc_api/doc_trans/download/" + listBean.getId() + "/1";
        Log.e("原文URL", orWordUrl);
        Log.e("译文URL", trWordUrl);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // Inflated with a null parent and handed to LazyFragment's setContentView. ButterKnife
        // binds afterwards, so orLayout and trLayout exist before initViews uses them as web
        // parents.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bilingual_horizontal_screen, null);
        setContentView(contentView);
        this.unbinder = ButterKnife.bind(this, contentView);

        initViews();
    }

    private void initViews() {
        showOr(orWordUrl);
        showTr(trWordUrl);
    }

    /**
     * Attaches a new AgentWeb to orLayout, filling it (-1 is MATCH_PARENT for width and height),
     * and starts loading filePath. The WebView settings are then applied after go() has already
     * started the load.
     */
    private void showOr(String filePath) {
        orAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(orLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(filePath);

        WebSettings settings = orAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //不大于屏幕缩放
        settings.setLoadWithOverviewMode(true); //设置webview推荐使用的窗口
    }

    /**
     * Same steps as showOr, but for trLayout, so each pane has its own AgentWeb and its own
     * settings object.
     */
    private void showTr(String filePath) {
        trAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(trLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(filePath);

        WebSettings settings = trAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //不大于屏幕缩放
        settings.setLoadWithOverviewMode(true); //设置webview推荐使用的窗口
    }

    /**
     * Each WebView is paused before the superclass call. The null checks cover a lazy view that
     * was never created.
     */
    @Override
    protected void onPauseLazy() {
        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onPause();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPauseLazy();
    }

    @Override
    protected void onResumeLazy() {
        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onResume();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResumeLazy();
    }

    /**
     * Unbinding clears only the bound layout fields. The AgentWebs are held in their own fields,
     * so they can still be destroyed after it.
     */
    @Override
    protected void onDestroyViewLazy() {
        if (unbinder != null)
            unbinder.unbind();

        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onDestroy();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroyViewLazy();
    }
}
