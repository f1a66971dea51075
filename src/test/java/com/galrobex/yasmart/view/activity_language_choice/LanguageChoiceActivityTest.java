/*
 * Opens the language picker from the document screen's source language, jumps through the A-Z bar
 * to F, picks the first F language and hands the picker's result back to the document screen by
 * hand, which then shows and caches it. A second test replaces the list route with a refusal,
 * checks the data error view and restores the route before retrying, so the retry reaches the real
 * list.
 */
package com.galrobex.yasmart.view.activity_language_choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.tools.adapter.ItemAdapter;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.widget.view.AZSideBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;


import server.StandInServer;

/**
 * The document screen's source language is picked from the A-Z list fetched from the server.
 */
public class LanguageChoiceActivityTest extends AppTestBase {

    @Test
    public void indexBarJumpsToLetterAndPickedLanguageIsShownAndCached() throws Exception {
        WordTranslateActivity words = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        words.findViewById(R.id.source_language_tv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(words).getNextStartedActivityForResult();
        LanguageChoiceActivity picker = Robolectric.buildActivity(LanguageChoiceActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.language_recycle_view);
        await("language list", () -> list.getAdapter() != null);

        // "F" is the 7th entry of the bar: 常用, A, B, C, D, E, F
        AZSideBarView bar = picker.findViewById(R.id.bar_list);
        // The bar is split into 27 equal slots, the common entry and 26 letters; 6.5 slots down is
        // the middle of slot 6, F. For a 540 px bar each slot is 20 px, so y = 130, halfway
        // between 120 and 140.
        float y = bar.getHeight() / 27f * 6.5f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // Measuring and laying out the list applies the scroll the bar asked for, so the first
        // visible position can be read.
        list.measure(list.getWidth(), list.getHeight());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        int first = ((ItemAdapter) list.getAdapter()).getSortLettersFirstPosition("F");
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Tapping the first F entry sets the picker's result, which is then delivered to the
        // document screen as the answer to its request.
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        ShadowActivity result = shadowOf(picker);
        shadowOf(words).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        // Idles the main looper so the result handling runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("法语", ((SuperTextView) words.findViewById(R.id.source_language_tv)).getLeftString());
        assertEquals("fr", ((LanguageList.LangListDataBean) ACache.get(words).getAsObject("s_language_key")).getCode());
        // The fetched list is cached as well, under its own key.
        assertNotNull(ACache.get(words).getAsObject("language_list_key"));
    }

    /** A list reply with another code than 200 shows the data error, whose retry then loads the list. */
    @Test
    public void refusedListShowsDataErrorAndRetryLoads() throws Exception {
        StandInServer.Handler real = server.handler("tool/get_lang_list");
        server.route("tool/get_lang_list", call -> StandInServer.json("code", 500, "message", "系统繁忙"));
        LanguageChoiceActivity picker;
        try {
            picker = Robolectric.buildActivity(LanguageChoiceActivity.class).setup().get();
            await("data error", () -> shows(picker, picker.getString(R.string.loading_layout_data_error)));
        } finally {
            // Restored inside finally, before the retry, so the retry reaches the real list even
            // if the wait fails.
            server.route("tool/get_lang_list", real);
        }
        withText(picker.getWindow().getDecorView(), picker.getString(R.string.loading_layout_retry)).performClick();
        RecyclerView list = picker.findViewById(R.id.language_recycle_view);
        await("language list", () -> list.getAdapter() != null);
    }
}
