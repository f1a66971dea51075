/*
 * Shows a web page inside an AgentWeb view placed in web_layout, with a back icon that finishes
 * the screen, and forwards the activity's pause, resume and destroy events to the page.
 */
package com.galrobex.yasmart.view.activity_webview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;

/******************************************************
 *
 * WebViewActivity 网页页面：显示 "url" 的网页，标题为 "title"
 *
 ******************************************************/
public class WebViewActivity extends YouMengSessionActivity {

    private AgentWeb agentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The page fills web_layout, shows the library's default progress indicator and starts
        // loading the "url" extra at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.web_layout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the page before the activity itself pauses; onResume and onDestroy
        // do the same, so the page follows the screen's lifecycle.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // agentWeb is assigned in onCreate, so it is set in every later lifecycle callback.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
