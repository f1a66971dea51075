/*
 * Builds a bottom-anchored FanLayout of radius 120 with ten equal 40 x 40 items and idles so that
 * layout runs. It taps two points computed on the circle and clicks one child directly, then
 * expects the item-click listener to report positions 0, 1 and 3 in that order.
 */
package com.galrobex.yasmart.widget.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanLayoutTest {

    @Test
    public void tapOnItemReachesOnItemClickWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FanLayout fan = new FanLayout(activity);
        fan.setGravity(FanLayout.BOTTOM);
        fan.setAutoSelect(true);
        fan.setRadius(120);
        fan.setItemLayoutMode(FanLayout.MODE_AVERAGE);
        fan.setBearingOnBottom(true);
        for (int i = 0; i < 10; i++) {
            // The tap points below assume ten items spaced 36 degrees apart.
            fan.addView(new View(activity), new ViewGroup.LayoutParams(40, 40));
        }
        List<Integer> clicked = new ArrayList<>();
        fan.setOnItemClickListener((view, pos) -> clicked.add(pos));
        activity.setContentView(fan);
        shadowOf(Looper.getMainLooper()).idle();

        // Item 0 is at the front, straight above the bearing point in the middle of the bottom
        // edge; item 1 is the next one clockwise, 36 degrees on.
        float cx = fan.getWidth() / 2f;
        // Screen y grows downward, so the bearing point sits at the bottom edge and points above
        // it have smaller y.
        float cy = fan.getHeight();
        // 120 pixels straight up from the bearing point, where item 0 sits.
        tap(fan, cx, cy - 120);
        // -90 + 36 = -54 degrees. cos is about 0.588 and sin about -0.809, so the tap lands near
        // (cx + 70.5, cy - 97.1). That is still 120 from the bearing point, turned clockwise from
        // straight up.
        double angle = Math.toRadians(-90 + 36);
        tap(fan, cx + 120 * (float) Math.cos(angle), cy + 120 * (float) Math.sin(angle));
        // Child 4 is item 3 (child 0 is the bearing).
        fan.getChildAt(4).performClick();

        // The listener appends positions in call order, so the order of the taps and the click
        // above is checked too.
        assertEquals(Arrays.asList(0, 1, 3), clicked);
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, then idles so any click work posted by
     * the view runs before returning.
     */
    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
