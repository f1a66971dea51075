/*
 * Adds a labelled band above each row that starts a letter group in a RecyclerView. getItemOffsets
 * reserves the band's height above such a row, and onDraw paints the band and the row's sort
 * letters into that space for each attached child. Both decide through isGroupStart, which
 * compares the sort letters of a row with those of the row above. Equal letters must therefore sit
 * next to each other, or one group gets several headers. The adapter is cast to AZBaseAdapter on
 * each check, so any other adapter fails with a ClassCastException.
 */
package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.tools.adapter.AZBaseAdapter;

/**
 * Draws a header with the sort letters above the first row of each letter group of a list whose
 * adapter is an {@link AZBaseAdapter}.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes mAttributes;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Look of the headers: height, colours, text size and left padding of the text. */
    public static class TitleAttributes {
        /**
         * These fields are package-private, so code in this package may change them after
         * construction.
         */
        int height;
        int backgroundColor = 0xFFF2F2F2;
        int textColor = 0xFF666666;
        float textSize;
        int textPadding;

        public TitleAttributes(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics));
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);
            textPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics));
        }
    }

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        // The text size is copied into the paint only here, so a later change to
        // attributes.textSize is not drawn. Height and colours, by contrast, are read on every
        // pass.
        mPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isGroupStart(parent, position)) {
            // The top offset pushes the row down by one header height, and onDraw fills exactly
            // that gap.
            outRect.set(0, mAttributes.height, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(parent, position)) {
                // Anchors the band to the child's current top, so it moves with the row while
                // scrolling. The top margin is subtracted so that the band sits above the margin,
                // not over it.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                int top = bottom - mAttributes.height;
                mPaint.setColor(mAttributes.backgroundColor);
                c.drawRect(left, top, right, bottom, mPaint);
                mPaint.setColor(mAttributes.textColor);
                // For example, a band from 100 to 184 has its centre at 142. Half of ascent plus
                // descent is then removed from 142, so the letters are centred vertically in the
                // band.
                float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2;
                String letters = ((AZBaseAdapter<?, ?>) parent.getAdapter()).getSortLetters(position);
                c.drawText(letters, left + mAttributes.textPadding, baseline, mPaint);
            }
        }
    }

    /** True for the first row of the list and for each row whose letters differ from the row above. */
    private boolean isGroupStart(RecyclerView parent, int position) {
        // Views without an adapter position, such as rows being removed, get neither an offset nor
        // a header.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        return !adapter.getSortLetters(position).equals(adapter.getSortLetters(position - 1));
    }
}
