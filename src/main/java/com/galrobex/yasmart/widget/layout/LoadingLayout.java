package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrobex.yasmart.R;

/**
 * Wraps the screen content given in XML and switches it between four states: loading, content, no
 * network (showError) and data error (showDataError). The loading and error states cover the
 * content; both error states have a retry button that calls the listener of setRetryListener.
 */
public class LoadingLayout extends FrameLayout {

    private final View loadingView;
    private final View errorView;
    private final View dataErrorView;
    private View.OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = buildStateView();
        loading.addView(new ProgressBar(context));
        loading.addView(buildText(R.string.loading_layout_loading));
        loadingView = loading;
        errorView = buildErrorView(R.string.loading_layout_no_network);
        dataErrorView = buildErrorView(R.string.loading_layout_data_error);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Shows the no-network state.
     */
    public void showError() {
        show(errorView);
    }

    /**
     * Shows the state of a failed request.
     */
    public void showDataError() {
        show(dataErrorView);
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Shows one state view over the content (null: the content alone). The state views are added
     * on first use, so they lie above the children inflated from XML.
     */
    private void show(View state) {
        for (View view : new View[]{loadingView, errorView, dataErrorView}) {
            if (view == state && view.getParent() == null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.setVisibility(view == state ? VISIBLE : GONE);
        }
    }

    private View buildErrorView(int messageRes) {
        LinearLayout view = buildStateView();
        view.addView(buildText(messageRes));
        Button retry = new Button(getContext());
        retry.setText(R.string.loading_layout_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        view.addView(retry, params);
        return view;
    }

    /**
     * An opaque centered column that also takes the touches meant for the content below it.
     */
    private LinearLayout buildStateView() {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.loading_layout_background));
        view.setClickable(true);
        view.setVisibility(GONE);
        return view;
    }

    private TextView buildText(int textRes) {
        TextView text = new TextView(getContext());
        text.setText(textRes);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.loading_layout_text));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(12), 0, 0);
        return text;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
