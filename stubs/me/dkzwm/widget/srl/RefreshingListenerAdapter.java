// Stand-in for SmoothRefreshLayout's class of the same name, written for this app.

package me.dkzwm.widget.srl;

/**
 * Receives the refresh and load-more requests of a {@link SmoothRefreshLayout}; override the one
 * needed.
 */
public abstract class RefreshingListenerAdapter {

    /** The header was pulled past its height and released. */
    public void onRefreshing() {
    }

    /** The content was scrolled to its end, or pulled up there past the footer's height. */
    public void onLoadingMore() {
    }
}
