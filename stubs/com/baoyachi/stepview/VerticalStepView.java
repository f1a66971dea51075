// Stand-in for StepView's class of the same name, written for this app over LinearLayout.

package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of steps, one row each: an icon and the step's text, with a line joining the
 * icons. Steps before the completing position are complete (complete icon), the step at it is the
 * current one (attention icon), later steps are not reached (default icon). Texts of the steps
 * reached (up to and including the current one) take the completed colour, and a line is in the
 * completed colour when both steps it joins are reached.
 */
public class VerticalStepView extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> rows = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    private int complectingPosition;
    private int textSizeSp = 14;
    private float linePaddingProportion = 1;
    private int completedLineColor = Color.BLACK;
    private int unCompletedLineColor = Color.LTGRAY;
    private int complectedTextColor = Color.BLACK;
    private int unComplectedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private boolean reverse;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        linePaint.setStrokeWidth(dp(2));
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        return rebuild();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        return rebuild();
    }

    /** Text size in sp. */
    public VerticalStepView setTextSize(int size) {
        textSizeSp = size;
        return rebuild();
    }

    /** The part (0 to 1) of the space between two icons that their joining line fills. */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return rebuild();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        return rebuild();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return rebuild();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return rebuild();
    }

    /** When true the first step is drawn at the bottom. */
    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return rebuild();
    }

    private VerticalStepView rebuild() {
        removeAllViews();
        rows.clear();
        icons.clear();
        int count = texts.size();
        for (int row = 0; row < count; row++) {
            int step = reverse ? count - 1 - row : row;
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setMinimumHeight(dp(48));

            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(step < complectingPosition ? completeIcon
                    : step == complectingPosition ? attentionIcon : defaultIcon);
            LayoutParams iconParams = new LayoutParams(dp(20), dp(20));
            iconParams.rightMargin = dp(12);
            line.addView(icon, iconParams);

            TextView text = new TextView(getContext());
            text.setText(texts.get(step));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            text.setTextColor(step <= complectingPosition ? complectedTextColor : unComplectedTextColor);
            line.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rows.add(line);
            icons.add(icon);
        }
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = rows.size();
        for (int row = 0; row + 1 < count; row++) {
            int laterStep = reverse ? count - 1 - row : row + 1;
            linePaint.setColor(laterStep <= complectingPosition ? completedLineColor : unCompletedLineColor);
            View upperRow = rows.get(row);
            View lowerRow = rows.get(row + 1);
            ImageView upperIcon = icons.get(row);
            ImageView lowerIcon = icons.get(row + 1);
            float x = upperRow.getLeft() + upperIcon.getLeft() + upperIcon.getWidth() / 2f;
            float top = upperRow.getTop() + upperIcon.getBottom();
            float bottom = lowerRow.getTop() + lowerIcon.getTop();
            float inset = (bottom - top) * (1 - linePaddingProportion) / 2;
            canvas.drawLine(x, top + inset, x, bottom - inset, linePaint);
        }
        super.dispatchDraw(canvas);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
