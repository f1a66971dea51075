package com.galrobex.yasmart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Test helpers for walking the main screen the way a person does: tabs, texts, pulls. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the app and taps the given bottom tab (0 home, 1 records, 2 me). */
    public static MainActivity open(int tab) throws Exception {
        MainActivity activity = (MainActivity) StartApp.launch();
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_bottom_tab)).getChildAt(0);
        row.getChildAt(tab).performClick();
        settle(activity);
        return activity;
    }

    /** Runs what is due, and the page scrolls and animations of the next second. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Idles, then draws a frame: pagers move their pages only while drawing. */
    public static void settle(Activity activity) {
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** The shown view whose text is exactly the given one (on screen if asked), or null. */
    public static TextView text(View root, String text, boolean onScreen) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()
                && (!onScreen || onPage(root))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the page shown now: not on a pager page beside it (lists may still scroll to it). */
    private static boolean onPage(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] >= 0 && at[0] < view.getRootView().getWidth();
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text, false) != null;
    }

    /** Taps the view on screen with that text (or its clickable parent). */
    public static void tap(Activity activity, String text) {
        View view = text(activity.getWindow().getDecorView(), text, true);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(activity);
    }

    /** The shown list of the current page (the one on screen). */
    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown() && onPage(root)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pull from y0 to y1 over the view. */
    public static void pull(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        idle();
    }

    /** Saves a local translation record as the text and photo screens do ("" = no photo). */
    public static com.galrobex.yasmart.entity.database.DBTranslateRecord record(String original, String photo) {
        com.galrobex.yasmart.entity.database.DBTranslateRecord record = new com.galrobex.yasmart.entity.database.DBTranslateRecord(
                original, "[en] " + original, String.valueOf(System.nanoTime()), "2026-01-01 10:00", "zh", "en");
        record.setCropImaPath(photo);
        record.setOriginalLanguageWord("中文");
        record.setTranslationLanguageWord("英语");
        new com.galrobex.yasmart.tools.database.RealmHelper(org.robolectric.RuntimeEnvironment.getApplication()).addOneData(record);
        return record;
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
