/*
 * Tests the records page of the main screen through the MainScreen helper, which seeds local
 * records, opens a page, taps by text and idles. Searching hands the typed text to the search
 * screen of the tab in view, documents first and then text and photo, and each started screen is
 * built to check it shows only matching records. The last test moves to another page, recreates
 * the main screen and returns, checking the text and photo tabs still fill their lists.
 */
package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_translate_search.PicTranslateSearchActivity;
import com.galrobex.yasmart.view.activity_translate_search.TextTranslateSearchActivity;
import com.galrobex.yasmart.view.activity_translate_search.WordTranslateSearchActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FastTranslateFragmentTest extends AppTestBase {

    /** Types into the search box and taps the search icon. */
    private static void search(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
        activity.findViewById(R.id.search_icon).performClick();
        // Idles after the click so the started screen or the hint is in place before the caller
        // checks it.
        MainScreen.idle();
    }

    /** R4: empty text gives a hint; otherwise each tab searches its own records. */
    @Test
    public void searchesTheRecordsOfTheCurrentTab() throws Exception {
        logIn();
        // An empty image path makes a text record and a path makes a photo record; two text
        // records let the search show that it filters.
        MainScreen.record("早上好", "");
        MainScreen.record("晚上好", "");
        MainScreen.record("路牌上的字", "/sdcard/crop.jpg");
        MainActivity activity = MainScreen.open(1);
        // Blank text counts as empty, so only the hint is shown.
        search(activity, "  ");
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.search_content_not_empty)));

        search(activity, "合同");
        Intent documents = MainScreen.started(activity);
        assertEquals(WordTranslateSearchActivity.class.getName(), documents.getComponent().getClassName());
        // The document search receives the text under an empty extra key.
        assertEquals("合同", documents.getStringExtra(""));

        MainScreen.tap(activity, activity.getString(R.string.text_translate));
        search(activity, "早上");
        Intent texts = MainScreen.started(activity);
        assertEquals(TextTranslateSearchActivity.class.getName(), texts.getComponent().getClassName());
        TextTranslateSearchActivity textResults = Robolectric.buildActivity(TextTranslateSearchActivity.class, texts).setup().get();
        MainScreen.idle();
        // 早上 matches only 早上好, not 晚上好.
        assertTrue(MainScreen.shows(textResults, "早上好"));
        assertFalse(MainScreen.shows(textResults, "晚上好"));

        MainScreen.tap(activity, activity.getString(R.string.photograph_translate));
        search(activity, "没有的字");
        Intent photos = MainScreen.started(activity);
        assertEquals(PicTranslateSearchActivity.class.getName(), photos.getComponent().getClassName());
        PicTranslateSearchActivity photoResults = Robolectric.buildActivity(PicTranslateSearchActivity.class, photos).setup().get();
        MainScreen.idle();
        // No photo record holds this text, so the results screen shows its empty message.
        assertTrue(MainScreen.shows(photoResults, activity.getString(R.string.no_search_result)));
    }

    /** R6: the upload icon of the records page opens the document translation screen. */
    @Test
    public void uploadIconStartsADocumentTranslation() throws Exception {
        // No login is set up here; the icon opens the screen directly.
        MainActivity activity = MainScreen.open(1);
        activity.findViewById(R.id.post_icon).performClick();
        assertEquals(WordTranslateActivity.class.getName(), MainScreen.started(activity).getComponent().getClassName());
    }

    /** R2, R3 when the main screen is made anew (e.g. turned) on another page: the tabs show their lists. */
    @Test
    public void recordTabsShowTheirListsAfterTheScreenIsRecreated() throws Exception {
        MainScreen.record("你好", "");
        MainScreen.record("照片里的字", "/sdcard/crop.jpg");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = page(controller.get(), 1);
        MainScreen.tap(activity, activity.getString(R.string.text_translate));
        assertTrue(MainScreen.shows(activity, "你好"));
        // Leaving for page 0 before recreating makes the new screen start on a page other than the
        // records page.
        page(activity, 0);

        // recreate rebuilds the activity as a rotation would; the tabs must still fill their lists
        // on returning to page 1.
        activity = page(controller.recreate().get(), 1);
        MainScreen.tap(activity, activity.getString(R.string.text_translate));
        assertTrue(MainScreen.shows(activity, "你好"));
        MainScreen.tap(activity, activity.getString(R.string.photograph_translate));
        assertTrue(MainScreen.shows(activity, "照片里的字"));
    }

    private static MainActivity page(MainActivity activity, int tab) {
        // The bottom bar's first child is the row of tab buttons, and tab is an index into it.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_bottom_tab)).getChildAt(0);
        row.getChildAt(tab).performClick();
        // Settles the screen so the chosen page's fragments are attached before use.
        MainScreen.settle(activity);
        return activity;
    }
}
