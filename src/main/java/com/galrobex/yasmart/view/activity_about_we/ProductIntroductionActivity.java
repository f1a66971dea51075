/*
 * Shows the product introduction text and turns every occurrence of the web_url string in it into
 * a link the user can tap. initViews wires the back icon and gives the text view a
 * LinkMovementMethod, which lets touches reach the spans. generateSp scans the text and attaches
 * one QMUITouchableSpan per match. Tapping a span opens WebViewActivity on the matched text,
 * titled with the product_url string.
 */
package com.galrobex.yasmart.view.activity_about_we;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_webview.WebViewActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class ProductIntroductionActivity extends YouMengSessionActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_introduct);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();
    }

    private void initViews() {

        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //以下是超链接的功能的实现
        TextView sp_tv = findViewById(R.id.product_introduct2);
        // Without this movement method the spans would be drawn but would never receive taps.
        sp_tv.setMovementMethod(LinkMovementMethod.getInstance());
        sp_tv.setText(generateSp(getResources().getString(R.string.product_introduct2)));
    }

    /**
     * Colours for the link text and background in normal and pressed states, filled in by
     * generateSp before any span is made.
     */
    private int highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor;

    /**
     * Scans left to right with indexOf, starting each search just past the previous match so
     * matches never overlap; with a 10-character address at 5 and at 40, the spans cover 5 to 15
     * and 40 to 50, then indexOf returns -1 and the loop ends.
     */
    private SpannableString generateSp(String str) {
        highlightTextNormalColor = ContextCompat.getColor(this, R.color.app_color_blue_2);
        highlightTextPressedColor = ContextCompat.getColor(this, R.color.app_color_blue_2_pressed);
        highlightBgNormalColor = QMUIResHelper.getAttrColor(this, 0);
        highlightBgPressedColor = QMUIResHelper.getAttrColor(this, 0);

        final String highlight = getString(R.string.web_url);
        int start = 0;
        int index = str.indexOf(highlight, start);
        SpannableString sp = new SpannableString(str);
        while (index > -1) {
            start = index + highlight.length();
            // end equals start here, the first index after the match, so the span covers exactly
            // the matched characters.
            int end = start;
            sp.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(ProductIntroductionActivity.this, WebViewActivity.class);
                    intent.putExtra("url", highlight);
                    intent.putExtra("title",getString(R.string.product_url));
                    startActivity(intent);
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = str.indexOf(highlight, start);
        }
        return sp;
    }

}
