// Stand-in for the ViewPagerIndicator library's scroll-bar type, written for this app.

package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The mark a {@link com.shizhefei.view.indicator.ScrollIndicatorView} draws at the bottom of the
 * selected tab, sliding with the pages.
 */
public interface ScrollBar {

    /** Width of the bar under the given tab, in pixels. */
    int getWidth(View tab);

    /** Height of the bar in pixels. */
    int getHeight();

    /** Draws the bar into {@code bounds}. */
    void draw(Canvas canvas, Rect bounds);
}
