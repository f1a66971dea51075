package com.galrobex.yasmart.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A pager page that builds its content only when it is first shown: onCreateView returns an empty
 * FrameLayout, and onCreateViewLazy runs once per view as soon as the page is visible to the user
 * (user-visible hint true). onResumeLazy/onPauseLazy follow the visible, resumed state, and
 * onDestroyViewLazy runs only for a view whose onCreateViewLazy ran.
 */
public class LazyFragment extends Fragment {

    private FrameLayout layout;
    private Bundle savedInstanceState;
    private boolean isInit;
    private boolean isStarted;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return layout;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && layout != null) {
            createLazy();
        }
        if (isInit && isResumed()) {
            if (isVisibleToUser) {
                resumeLazy();
            } else {
                pauseLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            resumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        layout = null;
    }

    private void createLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    private void resumeLazy() {
        if (!isStarted) {
            isStarted = true;
            onResumeLazy();
        }
    }

    private void pauseLazy() {
        if (isStarted) {
            isStarted = false;
            onPauseLazy();
        }
    }

    /**
     * Builds the page's content; runs once per view, when the page is first shown.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * The page became visible and resumed (only after onCreateViewLazy).
     */
    protected void onResumeLazy() {
    }

    /**
     * The page was hidden or paused after onResumeLazy.
     */
    protected void onPauseLazy() {
    }

    /**
     * The view is destroyed; called only when onCreateViewLazy ran for it.
     */
    protected void onDestroyViewLazy() {
    }

    /**
     * Puts the page's content into the placeholder returned by onCreateView.
     */
    protected void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Finds a view of the page's content.
     */
    protected View findViewById(int id) {
        return layout.findViewById(id);
    }
}
