/*
 * Shows a vertical index whose padded height is cut into one equal cell per entry of LETTERS.
 * onDraw centres each label in its cell. onTouchEvent maps the finger's y to the same cells, so a
 * touch always picks the label drawn under it. mCurrentIndex remembers the last cell reported, so
 * the listener hears only about changes while the finger moves. Up or cancel resets it, so the
 * next touch reports its letter again, even if that letter is the same.
 */
package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar of the language list: "常用" then A to Z from top to bottom; touching or sliding over
 * it reports each letter reached.
 */
public class AZSideBarView extends View {
    private static final String[] LETTERS = {"常用", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    /**
     * -1 while no finger is down, so the first cell touched always differs and is reported.
     */
    private int mCurrentIndex = -1;
    private OnLetterChangeListener mOnLetterChangeListener;

    /** Told the letter under the finger each time it changes. */
    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mOnLetterChangeListener = listener;
    }

    /** Wide enough for "常用" with half a letter of room on each side. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with a text size of 36 px and a first label measuring 72 px, the width
        // asked for is 108 px plus the horizontal padding.
        int width = Math.round(mPaint.measureText(LETTERS[0]) + mTextSize)
                + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Shrinks the text to 80% of a cell when the bar is too short for the full size, so
        // neighbouring labels do not overlap. For example, a padded height of 540 gives cells of
        // 20 and a size of at most 16. The size stays changed for later draws.
        mPaint.setTextSize(Math.min(mTextSize, cellHeight * 0.8f));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + cellHeight * (i + 0.5f);
            // Subtracting half of ascent plus descent puts the middle of the glyphs on the cell's
            // centre line.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
                // For example, with cells of 20 px and no padding, y = 65 gives 3.25, cut to 3,
                // which is "C". Above the bar, y = -5 gives -0.25, which truncates to 0.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                // The finger may slide past either end of the bar.
                index = Math.max(0, Math.min(index, LETTERS.length - 1));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOnLetterChangeListener != null) {
                        mOnLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }
}
