/*
 * Draws a progress bar on one centre line: a thick reached segment, then the percent text, then a
 * thin unreached segment. The setters only store a value and invalidate, and onDraw derives every
 * position from max, progress and the padded width. Bar sizes come from density in the
 * constructor, while the text size comes from scaled density so it follows the user's font scale.
 */
package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrobex.yasmart.R;

/**
 * A horizontal progress bar with its percent written at the end of the reached part:
 * reached bar, "NN%", then the thinner unreached bar.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float reachedHeight;
    private final float unreachedHeight;
    private final float textOffset;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        reachedHeight = 2 * density;
        unreachedHeight = 1 * density;
        textOffset = 3 * density;
        int reachedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(ContextCompat.getColor(context, R.color.number_progress_unreached));
        textPaint.setColor(reachedColor);
        textPaint.setTextSize(12 * scaledDensity);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped into 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Tall enough for the text line or the reached bar, whichever is taller, plus the vertical
        // padding.
        int height = (int) Math.ceil(Math.max(metrics.descent - metrics.ascent, reachedHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates: progress 37 of max 200 gives 3700 / 200 = 18, so "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The text and its two gaps are reserved, so the text still fits at 100%: width 300
        // without padding, text 30 and offset 3 give a bar of 264.
        float barWidth = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + barWidth * progress / max;
        if (progress > 0) {
            canvas.drawRect(left, centerY - reachedHeight / 2, reachedEnd,
                    centerY + reachedHeight / 2, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically on centerY.
        canvas.drawText(text, textStart, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // Once the text and its gap reach the right edge, no unreached bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right,
                    centerY + unreachedHeight / 2, unreachedPaint);
        }
    }
}
