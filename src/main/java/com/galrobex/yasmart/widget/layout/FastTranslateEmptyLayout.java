/*
 * Builds an empty-list placeholder in code: a vertical, centered column holding an image with a
 * centered hint text below it, which callers fill through the two setters.
 */
package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrobex.yasmart.R;

/**
 * Placeholder of an empty list: an image above a hint text, centered.
 */
public class FastTranslateEmptyLayout extends LinearLayout {

    private final ImageView tipsImageView;
    private final TextView tipsTextView;

    public FastTranslateEmptyLayout(Context context) {
        this(context, null);
    }

    public FastTranslateEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipsImageView = new ImageView(context);
        addView(tipsImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsTextView = new TextView(context);
        tipsTextView.setGravity(Gravity.CENTER);
        // Both children are created in code rather than inflated, so the text color is taken from
        // the empty_layout_text color resource here.
        tipsTextView.setTextColor(ContextCompat.getColor(context, R.color.empty_layout_text));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 16dp gap is converted by screen density and rounded: density 2.0 gives 32 pixels and
        // 2.75 gives 44.
        textParams.topMargin = Math.round(16 * getResources().getDisplayMetrics().density);
        addView(tipsTextView, textParams);
    }

    public void setTipsImageView(int resId) {
        // Takes a drawable or mipmap resource id, such as the one SelectFileActivity passes.
        tipsImageView.setImageResource(resId);
    }

    public void setTipsText(String text) {
        tipsTextView.setText(text);
    }
}
