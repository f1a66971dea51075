package com.galrobex.yasmart.view.base;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base screen hosting fragment pages that reports its analytics session: MobclickAgent
 * onResume/onPause follow the activity's own onResume/onPause.
 */
public class YouMengSessionFragmentActivity extends FragmentActivity {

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
