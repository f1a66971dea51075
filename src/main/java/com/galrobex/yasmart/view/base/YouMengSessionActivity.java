package com.galrobex.yasmart.view.base;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base screen that reports its analytics session: MobclickAgent.onResume/onPause follow the
 * activity's own onResume/onPause.
 */
public class YouMengSessionActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
