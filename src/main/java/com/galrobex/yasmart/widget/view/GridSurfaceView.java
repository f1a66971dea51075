/*
 * Draws a rule-of-thirds grid with one half-transparent white paint built in the constructor.
 * onDraw takes the line positions from the current size on every pass, so the grid follows any
 * resize.
 */
package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Framing grid over the camera preview: two vertical and two horizontal lines cutting the view
 * into thirds.
 */
public class GridSurfaceView extends View {
    private final Paint mPaint = new Paint();

    public GridSurfaceView(Context context) {
        this(context, null);
    }

    public GridSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x80FFFFFF);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            // For a 900 px wide view, i = 1 and 2 give x = 300 and 600; the 3f keeps the division
            // in floats.
            float x = getWidth() * i / 3f;
            float y = getHeight() * i / 3f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }
}
