/*
 * Footer row for a pull-to-load list that the refresh library drives through IRefreshView. getView
 * hands over the row itself, onRefreshBegin shows the spinner and the loading text, and
 * onRefreshComplete hides the spinner and restores the pull hint.
 */
package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrobex.yasmart.R;

import me.dkzwm.widget.srl.IRefreshView;

/**
 * Load-more footer: a row with a spinner, shown only while loading, and a hint text.
 */
public class LoadMoreView extends LinearLayout implements IRefreshView {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp; dp converts them with the display metrics and truncates, so 12dp
        // at density 2.75 is 33 pixels.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context);
        // The spinner starts hidden, and GONE takes no room, so the idle row shows only the
        // centered text.
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(R.string.load_more_pull);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshBegin() {
        progressBar.setVisibility(VISIBLE);
        textView.setText(R.string.load_more_loading);
    }

    @Override
    public void onRefreshComplete() {
        // Resetting to the pull hint readies the row for the next load.
        progressBar.setVisibility(GONE);
        textView.setText(R.string.load_more_pull);
    }
}
