// Stand-in for FanLayoutManager's class of the same name, written for this app over LinearLayoutManager.

package com.cleveroad.fanlayoutmanager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of equally sized cards turned along an arc. One card can be selected: it is
 * scrolled to the middle, lifted and tilted by the bounce angle until straightened.
 */
public class FanLayoutManager extends LinearLayoutManager {

    /** Turn of a card one card width away from the middle, in degrees. */
    private static final float FAN_ANGLE_PER_CARD = 12;
    private static final long STRAIGHTEN_DURATION_MS = 150;

    private final FanLayoutManagerSettings settings;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean selectedStraight;

    public FanLayoutManager(Context context, FanLayoutManagerSettings settings) {
        super(context, HORIZONTAL, false);
        this.settings = settings;
    }

    /** Deselects the selected card, so every card lies in the fan. */
    public void collapseViews() {
        selectedPosition = RecyclerView.NO_POSITION;
        updateCards();
    }

    /** The selected adapter position, or {@link RecyclerView#NO_POSITION}. */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Turns the selected card back from its bounce angle; {@code listener} follows the turn. */
    public void straightenSelectedItem(Animator.AnimatorListener listener) {
        View selected = findViewByPosition(selectedPosition);
        if (selected == null) {
            return;
        }
        selectedStraight = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(selected, View.ROTATION, fanAngle(selected));
        animator.setDuration(STRAIGHTEN_DURATION_MS);
        animator.addListener(listener);
        animator.start();
    }

    /** Selects the card at {@code position} and scrolls it to the middle. */
    public void switchItem(RecyclerView recyclerView, int position) {
        selectedPosition = position;
        selectedStraight = false;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
        updateCards();
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        params.width = settings.getViewWidthPx();
        params.height = settings.getViewHeightPx();
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateCards();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateCards();
        return scrolled;
    }

    private float fanAngle(View child) {
        if (!settings.isFanRadius()) {
            return 0;
        }
        float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
        return (childCenter - getWidth() / 2f) / settings.getViewWidthPx() * FAN_ANGLE_PER_CARD;
    }

    private void updateCards() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = getPosition(child) == selectedPosition;
            float bounce = selected && !selectedStraight ? settings.getAngleItemBounce() : 0;
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() * 2f);
            child.setRotation(fanAngle(child) + bounce);
            child.setTranslationY(selected ? -child.getHeight() / 10f : 0);
        }
    }
}
