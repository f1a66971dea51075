/*
 * Draws the text itself from the view's Layout instead of letting TextView draw it. onDraw walks
 * the laid-out lines and places each at the left compound padding, on its baseline below the
 * extended top padding. The last line of a paragraph (the last line of the text, or one ending in
 * a newline) is drawn as it is. Every other line goes to drawJustified, which drops trailing
 * whitespace and spreads the leftover width evenly between the line's code points.
 */
package com.galrobex.yasmart.widget.text_view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose wrapped lines are justified: the spare width of every line but the last of a
 * paragraph is spread evenly between its characters, so both edges line up.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        CharSequence text = layout.getText();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = top + layout.getLineBaseline(i);
            // A line ending in a newline closes its paragraph, so it is left ragged like the
            // text's final line.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            if (lastOfParagraph) {
                // The newline is stripped so that only the visible characters are drawn.
                canvas.drawText(line.replace("\n", ""), left, baseline, paint);
            } else {
                drawJustified(canvas, line, left, baseline, width, paint);
            }
        }
    }

    private void drawJustified(Canvas canvas, String line, float left, float baseline,
                               float width, TextPaint paint) {
        // the space a line was broken at stays out of the spreading
        int length = line.length();
        while (length > 0 && Character.isWhitespace(line.charAt(length - 1))) {
            length--;
        }
        line = line.substring(0, length);
        int count = line.codePointCount(0, line.length());
        // With fewer than two code points there is no gap to share the spare width, and count - 1
        // would be zero.
        if (count < 2) {
            canvas.drawText(line, left, baseline, paint);
            return;
        }
        // For example, with a width of 300 and a trimmed line measuring 240 over 7 code points,
        // each of the 6 gaps gets 60 / 6 = 10.
        float gap = (width - paint.measureText(line)) / (count - 1);
        float x = left;
        int index = 0;
        while (index < line.length()) {
            // Stepping by code points keeps surrogate pairs together, so a character outside the
            // basic plane is measured and drawn whole.
            int next = line.offsetByCodePoints(index, 1);
            String character = line.substring(index, next);
            canvas.drawText(character, x, baseline, paint);
            x += paint.measureText(character) + gap;
            index = next;
        }
    }
}
