// Stand-in for FanLayoutManager's class of the same name, written for this app.

package com.cleveroad.fanlayoutmanager;

import android.content.Context;
import android.util.TypedValue;

/**
 * Card size and fan shape for a {@link FanLayoutManager}; made with {@link #newBuilder(Context)}.
 */
public class FanLayoutManagerSettings {

    private final int viewWidthPx;
    private final int viewHeightPx;
    private final boolean fanRadius;
    private final float angleItemBounce;

    private FanLayoutManagerSettings(Builder builder) {
        viewWidthPx = dpToPx(builder.context, builder.viewWidthDp);
        viewHeightPx = dpToPx(builder.context, builder.viewHeightDp);
        fanRadius = builder.fanRadius;
        angleItemBounce = builder.angleItemBounce;
    }

    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    int getViewWidthPx() {
        return viewWidthPx;
    }

    int getViewHeightPx() {
        return viewHeightPx;
    }

    boolean isFanRadius() {
        return fanRadius;
    }

    float getAngleItemBounce() {
        return angleItemBounce;
    }

    /**
     * Defaults: 120 x 160 dp cards, no fan, no bounce.
     */
    public static class Builder {
        private final Context context;
        private float viewWidthDp = 120;
        private float viewHeightDp = 160;
        private boolean fanRadius;
        private float angleItemBounce;

        private Builder(Context context) {
            this.context = context;
        }

        /** Whether the cards are turned along an arc, like a hand of cards. */
        public Builder withFanRadius(boolean fanRadius) {
            this.fanRadius = fanRadius;
            return this;
        }

        /** Degrees the selected card stays tilted until it is straightened. */
        public Builder withAngleItemBounce(float angle) {
            angleItemBounce = angle;
            return this;
        }

        public Builder withViewHeightDp(float height) {
            viewHeightDp = height;
            return this;
        }

        public Builder withViewWidthDp(float width) {
            viewWidthDp = width;
            return this;
        }

        public FanLayoutManagerSettings build() {
            return new FanLayoutManagerSettings(this);
        }
    }
}
