/*
 * Tests searching document translation records, which come 20 to a page. Each test logs in, sets
 * the server account's meal field to "1000", translates documents whose names share a prefix, and
 * opens the search activity with that prefix as SEARCH_WORD. Scrolling to the end loads the next
 * page, pulling down refreshes and pulling up also loads more. Expected counts follow from the
 * number of matching documents and the 20-row page size.
 */
package com.galrobex.yasmart.view.activity_translate_search;

import static com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivityTest.snackbarText;
import static com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomViewTest.translateDocument;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import server.StandInServer;

/**
 * Document search: results come 20 to a page; loading more brings the last, partial page too.
 */
public class WordTranslateSearchActivityTest extends AppTestBase {

    @Test
    public void loadMoreAppendsTheLastPage() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        for (int i = 0; i < 25; i++) {
            translateDocument(login, "page-" + i + ".txt", "text " + i);
        }
        // This name lacks the prefix, so it must not match; that is why the totals below are
        // exactly 20 and 25.
        translateDocument(login, "other.txt", "not searched");

        WordTranslateSearchActivity search = Robolectric.buildActivity(WordTranslateSearchActivity.class,
                new Intent().putExtra(WordTranslateSearchActivity.SEARCH_WORD, "page-")).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        await("first page", () -> list.getAdapter().getItemCount() == 20);

        // Scrolling far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100000);
        // 25 documents are one full page of 20 and a partial page of 5, both kept in the list.
        await("last page", () -> list.getAdapter().getItemCount() == 25);
        // Once the partial page is in, the all-data snackbar says there is nothing more.
        await("end hint", () -> search.getString(R.string.all_datas).equals(snackbarText(search)));
    }

    /** A refresh whose results fit in one page replaces the list: a document added since shows. */
    @Test
    public void refreshWithOnePageReplacesTheList() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        translateDocument(login, "memo-1.txt", "one");
        WordTranslateSearchActivity search = Robolectric.buildActivity(WordTranslateSearchActivity.class,
                new Intent().putExtra(WordTranslateSearchActivity.SEARCH_WORD, "memo-")).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        await("first load", () -> list.getAdapter().getItemCount() == 1);

        // This document is added after the first load, so it shows only if the refresh reloads
        // from the server.
        translateDocument(login, "memo-2.txt", "two");
        MainScreen.pull(search.findViewById(R.id.smoothRefreshLayout), 10, 400);
        // Two rows means the refresh replaced the list; appending its one-page result to the old
        // row would give 3.
        await("refreshed", () -> list.getAdapter().getItemCount() == 2);
    }

    /** 41 results: a load-more that fails is asked for again by the next one (20 + 20 rows). */
    @Test
    public void failedLoadMoreKeepsItsPage() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        for (int i = 0; i < 41; i++) {
            translateDocument(login, "part-" + i + ".txt", "text " + i);
        }
        WordTranslateSearchActivity search = Robolectric.buildActivity(WordTranslateSearchActivity.class,
                new Intent().putExtra(WordTranslateSearchActivity.SEARCH_WORD, "part-")).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        await("first page", () -> list.getAdapter().getItemCount() == 20);

        StandInServer.Handler real = server.handler("doc_trans/find_record");
        AtomicBoolean failed = new AtomicBoolean();
        // getAndSet returns false on the first call only, so that call gets a 500 and every later
        // call goes to the real handler.
        server.route("doc_trans/find_record", call -> failed.getAndSet(true) ? real.handle(call) : new MockResponse().setResponseCode(500));
        try {
            list.scrollBy(0, 100000);
            await("the failure", () -> search.getString(R.string.get_data_fail).equals(snackbarText(search)));
        } finally {
            server.route("doc_trans/find_record", real);
        }
        // The upward drag from 400 to 10 loads more again after the failed attempt.
        MainScreen.pull(search.findViewById(R.id.smoothRefreshLayout), 400, 10);
        await("page 2", () -> list.getAdapter().getItemCount() != 20);
        // The retry must fetch page 2 again: 20 + 20 = 40; had the failed page been skipped, page
        // 3 would bring the one remaining row of 41, for 21.
        assertEquals(40, list.getAdapter().getItemCount());
    }
}
