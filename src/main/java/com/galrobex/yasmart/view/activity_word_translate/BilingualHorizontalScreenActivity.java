/*
 * Full-screen activity that shows the /0 and /1 downloads of one history entry side by side, each
 * in a zoomable AgentWeb WebView. The entry arrives as a Serializable intent extra under DATA_KEY.
 * It is read once in initViews, which onCreate calls only after the layout is bound, so the two
 * LinearLayouts already exist as web parents. Lifecycle callbacks forward pause, resume and
 * destroy to both AgentWebs, and pause and resume are also reported to Umeng's MobclickAgent.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.umeng.analytics.MobclickAgent;

public class BilingualHorizontalScreenActivity extends Activity {

    /**
     * Intent extra key under which callers put the WordTranslateHistory ListBean; initViews casts
     * the extra to that type.
     */
    public static final String DATA_KEY = "data";

    @BindView(R.id.return_icon)
    ImageView returnIcon;

    @BindView(R.id.or_layout)
    LinearLayout orLayout;
    @BindView(R.id.tr_layout)
    LinearLayout trLayout;

    private AgentWeb orAgentWeb;
    private AgentWeb trAgentWeb;

    private WordTranslateHistory.ResultBean.ListBean listBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bilingual_horizontal_screen);
        ButterKnife.bind(this);
        // Tints the status bar with the same colour as the title bar background.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    /**
     * The back icon only finishes the activity. The entry's id is then built into two viewer URLs
     * that differ only in their last segment: id 7 gives one URL ending in 7/0 and one ending in
     * 7/1.
     */
    private void initViews() {
        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listBean = (WordTranslateHistory.ResultBean.ListBean) getIntent().getSerializableExtra(DATA_KEY);

        showOr("https://view.officeapps.live.com/op/embed.aspx?src=http://www.doc-service.example/cipol/doc_api/doc_trans/download/" + listBean.getId() + "/0");
        showTr("https://view.officeapps.live.com/op/embed.aspx?src=http://www.doc-service.example/cipol/doc_api/doc_trans/download/" + listBean.getId() + "/1");
    }

    /**
     * Attaches a new AgentWeb to orLayout at MATCH_PARENT (-1) size and starts loading. It then
     * enables pinch zoom without on-screen buttons and fits the page to the screen width.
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
     * Same steps as showOr for trLayout, giving the second pane an independent AgentWeb.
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
     * Both WebViews are paused before the superclass call, and the analytics pause is reported
     * last.
     */
    @Override
    protected void onPause() {
        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onPause();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Mirrors onPause: WebViews resume first, then super.onResume runs, then
     * MobclickAgent.onResume.
     */
    @Override
    protected void onResume() {
        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onResume();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Destroys both WebViews before the activity goes away; the null checks skip an AgentWeb that
     * was never created.
     */
    @Override
    protected void onDestroy() {
        if (orAgentWeb != null) {
            orAgentWeb.getWebLifeCycle().onDestroy();
        }

        if (trAgentWeb != null) {
            trAgentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }
}
