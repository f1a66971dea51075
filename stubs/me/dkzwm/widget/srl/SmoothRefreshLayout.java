// Stand-in for SmoothRefreshLayout's class of the same name, written for this app over the framework ViewGroup.

package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps one content view (its first child, as in the layout XML) with a pull-to-refresh header
 * and a load-more footer.
 * <p>
 * A downward drag starting where the content cannot scroll up pulls the header in; released past
 * the header's height it calls {@link RefreshingListenerAdapter#onRefreshing()}. Load more is
 * called when a {@link RecyclerView} content is scrolled to its end ({@link RecyclerView#scrollBy}
 * works), or when the content is pulled up at its end past the footer's height. Both hold their
 * view shown (with keep-refresh-view) until {@link #refreshComplete()}; no new refresh or load
 * starts before it.
 */
public class SmoothRefreshLayout extends ViewGroup {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    /** Content moves half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_DURATION_MS = 200;

    private final int touchSlop;
    private final Paint headerBackgroundPaint = new Paint();

    private View content;
    private IRefreshView header;
    private IRefreshView footer;
    private RefreshingListenerAdapter listener;

    private boolean keepRefreshView;
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private boolean disablePerformLoadMore;

    private int state = IDLE;
    /** Positive: the header is pulled in by this many pixels; negative: the footer is. */
    private int offset;
    private float downX;
    private float downY;
    /** 1 while pulling the header, -1 while pulling the footer, 0 otherwise. */
    private int dragDirection;
    private ValueAnimator settleAnimator;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first child that is neither the header nor the footer is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || (header != null && child == header.getView())
                || (footer != null && child == footer.getView())) {
            return;
        }
        content = child;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && state == IDLE && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(IRefreshView header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(IRefreshView footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.getView().setVisibility(disableLoadMore ? GONE : VISIBLE);
    }

    /** Whether the header (and footer) stay shown while refreshing (loading) until refreshComplete. */
    public void setEnableKeepRefreshView(boolean enable) {
        keepRefreshView = enable;
    }

    /** Turns pull-to-refresh off. */
    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    /** Turns load more off and hides the footer. */
    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
        if (footer != null) {
            footer.getView().setVisibility(disable ? GONE : VISIBLE);
        }
    }

    /** Keeps the footer but stops it from starting a load. */
    public void setDisablePerformLoadMore(boolean disable) {
        disablePerformLoadMore = disable;
    }

    /** Colour of the whole area uncovered above the content while the header is pulled in. */
    public void setHeaderBackgroundColor(int color) {
        headerBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    /** Ends the running refresh or load more and moves the header or footer out of sight. */
    public void refreshComplete() {
        if (state == IDLE) {
            return;
        }
        IRefreshView finished = state == REFRESHING ? header : footer;
        state = IDLE;
        finished.onRefreshComplete();
        settleTo(0);
    }

    private boolean canRefresh() {
        return !disableRefresh && header != null;
    }

    private boolean canLoadMore() {
        return !disableLoadMore && !disablePerformLoadMore && footer != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.onRefreshBegin();
        settleTo(keepRefreshView ? header.getView().getMeasuredHeight() : 0);
        if (listener != null) {
            listener.onRefreshing();
        }
    }

    private void startLoadMore() {
        state = LOADING_MORE;
        footer.onRefreshBegin();
        settleTo(keepRefreshView ? -footer.getView().getMeasuredHeight() : 0);
        if (listener != null) {
            listener.onLoadingMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(contentHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(width - horizontalPadding, MeasureSpec.EXACTLY);
        int innerHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (header != null) {
            measureChild(header.getView(), innerWidth, innerHeight);
        }
        if (footer != null) {
            measureChild(footer.getView(), innerWidth, innerHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), right, top);
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, right, bottom + view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0 && headerBackgroundPaint.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), getPaddingTop() + offset, headerBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection != 0) {
                    if (settleAnimator != null) {
                        settleAnimator.cancel();
                    }
                    int pulled = (int) ((event.getY() - downY) * DRAG_RATE);
                    moveTo(dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                dragDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /** Notes where a touch went down and, on the first moves, which pull (if any) it starts. */
    private void trackDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = dragDirectionFor(event);
        }
    }

    /** The pull a move starts: vertical, past the touch slop, at the matching end of the content. */
    private int dragDirectionFor(MotionEvent event) {
        float dy = event.getY() - downY;
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop
                || Math.abs(dy) < Math.abs(event.getX() - downX)) {
            return 0;
        }
        if (dy > 0 && canRefresh() && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && canLoadMore() && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void release() {
        if (dragDirection > 0) {
            int height = header.getView().getMeasuredHeight();
            if (height > 0 && offset >= height) {
                startRefresh();
                return;
            }
        } else {
            int height = footer.getView().getMeasuredHeight();
            if (height > 0 && -offset >= height) {
                startLoadMore();
                return;
            }
        }
        settleTo(0);
    }

    private void settleTo(int target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (offset == target) {
            return;
        }
        settleAnimator = ValueAnimator.ofInt(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        settleAnimator.start();
    }

    private void moveTo(int newOffset) {
        int delta = newOffset - offset;
        if (delta == 0) {
            return;
        }
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
