// Stand-in for the ViewPagerIndicator library's class of the same name, written for this app over HorizontalScrollView.

package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs that scrolls sideways when the tabs do not fit. The tabs come from the adapter
 * given to {@link IndicatorViewPager#setAdapter}; a tap on a tab selects its page, and the
 * selection slides along with the pages: the scroll bar moves under the selected tab and the
 * transition listener recolours the tabs.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /**
     * Told how far each tab is selected, from 0 (not) to 1 (fully), while the pages move.
     */
    public interface OnTransitionListener {
        void onTransition(View tab, int position, float selectPercent);
    }

    /** A tap on the tab at {@code position}. */
    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final LinearLayout tabsRow;
    private final Rect barBounds = new Rect();
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private OnItemSelectListener itemSelectListener;
    private boolean splitAuto;
    private int currentPosition;
    private float positionOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsRow = new LinearLayout(context);
        addView(tabsRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTransition();
    }

    /** When true, tabs that fit share the whole width equally; otherwise they keep their own width. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        requestLayout();
    }

    /** Tabs are never pinned here: the first tab always scrolls with the others. */
    public void setPinnedTabView(boolean pinned) {
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /** Replaces the tabs with the adapter's and selects {@code selected}. */
    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, int selected) {
        tabsRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabsRow);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(position);
                }
            });
            tabsRow.addView(tab);
        }
        setCurrent(selected, 0);
    }

    /** The pages are between {@code position} and the next one, {@code offset} of the way. */
    void setCurrent(int position, float offset) {
        currentPosition = position;
        positionOffset = offset;
        updateTransition();
        invalidate();
    }

    /** Selects {@code position} and scrolls its tab towards the middle. */
    void select(int position) {
        setCurrent(position, 0);
        View tab = tabsRow.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tabsRow.getLeft() + tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTransition() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            float percent = 0;
            if (i == currentPosition) {
                percent = 1 - positionOffset;
            } else if (i == currentPosition + 1) {
                percent = positionOffset;
            }
            transitionListener.onTransition(tabsRow.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean split = splitAuto && tabsRow.getChildCount() > 0 && naturalTabsWidth() <= available;
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabsRow.getChildAt(i).getLayoutParams();
            params.width = split ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = split ? 1 : 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (split) {
            tabsRow.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tabsRow.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private int naturalTabsWidth() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            View tab = tabsRow.getChildAt(i);
            tab.measure(unspecified, unspecified);
            width += tab.getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = tabsRow.getChildCount();
        if (scrollBar == null || currentPosition >= count) {
            return;
        }
        View tab = tabsRow.getChildAt(currentPosition);
        View next = currentPosition + 1 < count ? tabsRow.getChildAt(currentPosition + 1) : tab;
        float tabCenter = tab.getLeft() + tab.getWidth() / 2f;
        float nextCenter = next.getLeft() + next.getWidth() / 2f;
        float center = tabsRow.getLeft() + tabCenter + (nextCenter - tabCenter) * positionOffset;
        int tabBarWidth = scrollBar.getWidth(tab);
        float width = tabBarWidth + (scrollBar.getWidth(next) - tabBarWidth) * positionOffset;
        int bottom = getHeight() - getPaddingBottom();
        barBounds.set(Math.round(center - width / 2), bottom - scrollBar.getHeight(),
                Math.round(center + width / 2), bottom);
        scrollBar.draw(canvas, barBounds);
    }
}
