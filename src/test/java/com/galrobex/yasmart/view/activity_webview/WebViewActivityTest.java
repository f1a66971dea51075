/*
 * A Robolectric test that clicks the privacy link on LoginActivity, starts WebViewActivity from
 * the intent that click started, and checks the title and the URL its WebView loaded.
 */
package com.galrobex.yasmart.view.activity_webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy link of the login screen opens the web screen, which shows the page under
 * its title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void privacyLinkOpensPageUnderTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.privacy_textview).performClick();
        // The intent is passed on unchanged, so the web screen gets exactly what the login screen
        // sent.
        Intent intent = shadowOf(login).getNextStartedActivity();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(login.getString(R.string.use_protocol), ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // The WebView sits inside a frame that is the first child of web_layout.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals("http://www.translator.example/protocol/privacy.html",
                shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }
}
