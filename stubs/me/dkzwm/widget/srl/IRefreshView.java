// Stand-in for SmoothRefreshLayout's refresh-view type, written for this app.

package me.dkzwm.widget.srl;

import android.view.View;

/**
 * A header or footer of {@link SmoothRefreshLayout}: the view it shows above the content while
 * pulled down and refreshing, or below it while loading more.
 */
public interface IRefreshView {

    /** The view the layout adds and moves. */
    View getView();

    /** The layout started refreshing (header) or loading more (footer). */
    void onRefreshBegin();

    /** The layout's refreshComplete ended the refresh or load. */
    void onRefreshComplete();
}
