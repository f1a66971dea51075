/*
 * Lays out a row's content at its padded left and every further child end to end past the right
 * edge, so scrolling the row left by up to their summed width reveals them. The nested touch
 * listener, one per RecyclerView, tracks the touched row and the open row. For each gesture it
 * decides between a vertical scroll and a horizontal drag, moves the row's scrollX while dragging,
 * and on release animates the row fully open or closed. Open means only that scrollX is positive.
 */
package com.galrobex.yasmart.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the content and whose other children form a menu laid out to
 * the right of it; swiping the row to the left scrolls the menu into view. The swipes are driven
 * by {@link OnSwipeItemTouchListener} added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends FrameLayout {

    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop = getPaddingTop();
        View content = getChildAt(0);
        content.layout(getPaddingLeft(), childTop, getPaddingLeft() + content.getMeasuredWidth(),
                childTop + content.getMeasuredHeight());
        // The menu children start at the right padding edge, so at scrollX 0 they lie past the
        // visible width.
        int menuLeft = getWidth() - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(menuLeft, childTop, menuLeft + menu.getMeasuredWidth(),
                    childTop + menu.getMeasuredHeight());
            // Children are chained: menus 80 and 120 wide go at right and right + 80, for a total
            // menu width of 200.
            menuLeft += menu.getMeasuredWidth();
        }
    }

    /**
     * This is the sum of the measured widths of all children after the first. It is 0 for a row
     * without menu, and the listener then refuses to start a drag.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    private boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Cancelling first keeps an earlier animation from writing scrollX against the new one; each
     * animator starts from the present scrollX, so a half-dragged row finishes smoothly.
     */
    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView: a horizontal drag moves the touched row's
     * menu in or out, and on release the row opens or closes by position and speed. A touch
     * anywhere but on the open row's menu first closes that row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * touchedItem is the row under the current gesture, or null when the touch is not on a
         * SwipeItemLayout or only closes another row. openItem is the row last opened by a
         * release.
         */
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private float lastX;
        /**
         * dragging means the gesture was taken as a horizontal drag; closing means the down only
         * closed the open row; vertical means the gesture is left to the list scroll.
         */
        private boolean dragging;
        private boolean closing;
        private boolean vertical;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            track(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    lastX = downX;
                    dragging = false;
                    closing = false;
                    vertical = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down outside the open row's visible menu closes that row and swallows the
                    // whole gesture: returning true sends the rest to onTouchEvent, where no drag
                    // is running.
                    if (openItem != null && openItem.isOpen()) {
                        boolean onOpenMenu = openItem == touchedItem
                                && e.getX() >= child.getRight() - openItem.getScrollX();
                        if (!onOpenMenu) {
                            openItem.close();
                            openItem = null;
                            closing = true;
                            touchedItem = null;
                        }
                    }
                    return closing;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null || vertical || dragging) {
                        return dragging;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // Vertical wins when the vertical movement passes the slop and exceeds the
                    // horizontal one; with slop 16, dx 20 and dy 25 is a list scroll.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        vertical = true;
                    } else if (Math.abs(dx) > touchSlop && touchedItem.getMenuWidth() > 0) {
                        dragging = true;
                        // lastX is reset here so the row does not jump by the slop distance when
                        // the drag begins.
                        lastX = e.getX();
                        // Keeps ancestors of the RecyclerView from intercepting the rest of the
                        // drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recycleTracker();
                    return false;
                default:
                    return dragging || closing;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            track(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // The row follows the finger: moving left 10 px raises scrollX by 10, and
                        // the result is clamped between closed (0) and the full menu width.
                        int scroll = Math.round(touchedItem.getScrollX() + lastX - e.getX());
                        scroll = Math.max(0, Math.min(scroll, touchedItem.getMenuWidth()));
                        touchedItem.scrollTo(scroll, 0);
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // Units of 1000 give pixels per second, which is comparable with the
                        // scaled minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocity = velocityTracker.getXVelocity();
                        // A fling decides by direction, and a leftward one opens; a slow release
                        // decides by position, so with a 200 px menu, scrollX 120 opens.
                        boolean open = Math.abs(velocity) > minFlingVelocity ? velocity < 0
                                : touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                        if (open) {
                            touchedItem.open();
                            openItem = touchedItem;
                        } else {
                            touchedItem.close();
                        }
                    }
                    dragging = false;
                    closing = false;
                    recycleTracker();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * The tracker is obtained lazily on the first event of a gesture and recycled at its end.
         */
        private void track(MotionEvent e) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void recycleTracker() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
