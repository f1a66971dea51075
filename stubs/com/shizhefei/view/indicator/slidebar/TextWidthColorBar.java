// Stand-in for the ViewPagerIndicator library's class of the same name, written for this app.

package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * A solid bar as wide as the tab's text (the whole tab when it is not a TextView).
 */
public class TextWidthColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /**
     * @param indicator the tabs row that will draw this bar
     * @param color     the bar colour
     * @param height    the bar height in pixels
     */
    public TextWidthColorBar(Context context, ScrollIndicatorView indicator, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public int getWidth(View tab) {
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            return (int) textView.getPaint().measureText(textView.getText().toString());
        }
        return tab.getWidth();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, paint);
    }
}
