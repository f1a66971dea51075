/*
 * Tests the first tab of main page 1 against the test server's doc_trans/find_record. It covers
 * listing, 20-row paging, the retry of a failed load-more, an EventBus auto refresh, a name
 * containing 410, and the logged-out hint. Each logged-in test sets the account's meal to "1000"
 * and then calls translateDocument, borrowed from TranslateDetailsActivity_NoBottomViewTest, so
 * the server holds finished documents. Rows are read through MainScreen.list on the decor view.
 */
package com.galrobex.yasmart.view.activity_main;

import static com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivityTest.snackbarText;
import static com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomViewTest.translateDocument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import server.StandInServer;

/** The documents tab of the records page (tab 0), over find_record. */
@RunWith(RobolectricTestRunner.class)
public class WordTranalateFragmentTest extends AppTestBase {

    /** After logging in the tab lists the documents; a finished one opens the result viewer. */
    @Test
    public void listsServerHistoryAndOpensAFinishedDocument() throws Exception {
        MobileLogin login = logIn();
        // The meal value is set on the server's account record before any translateDocument call.
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        translateDocument(login, "合同.docx", "合同正文");
        MainActivity activity = MainScreen.open(1);
        await("the document row", () -> MainScreen.shows(activity, "合同.docx"));
        MainScreen.tap(activity, "合同.docx");
        assertEquals(TranslateDetailsActivity_NoBottomView.class.getName(),
                MainScreen.started(activity).getComponent().getClassName());
    }

    /** 25 documents at 20 a page show as 20 rows, then 25 after loading more, none twice. */
    @Test
    public void pagesAreNeitherDoubledNorDropped() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        // 25 is one full page of 20 plus 5, so a correct load-more adds exactly 5 rows.
        for (int i = 0; i < 25; i++) {
            translateDocument(login, "doc" + i + ".docx", "text " + i);
        }
        MainActivity activity = MainScreen.open(1);
        await("the first page", () -> MainScreen.list(activity.getWindow().getDecorView()) != null
                && MainScreen.list(activity.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView list = MainScreen.list(activity.getWindow().getDecorView());
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row and so asks for the next page.
        list.scrollBy(0, 100000);
        await("the last page", () -> list.getAdapter().getItemCount() != 20);
        assertEquals(25, list.getAdapter().getItemCount());
        // The all_datas text must appear once the short second page has loaded.
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.all_datas)));
    }

    /**
     * 41 documents: a load-more that fails is asked for again by the next one (20 + 20 rows), and
     * an auto refresh after loading more shows page 1 again.
     */
    @Test
    public void failedLoadMoreKeepsItsPageAndAutoRefreshStartsOver() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        // 41 gives two full pages and one row on a third. A skipped page would therefore show as
        // 21 rows instead of 40.
        for (int i = 0; i < 41; i++) {
            translateDocument(login, "doc" + i + ".docx", "text " + i);
        }
        MainActivity activity = MainScreen.open(1);
        await("the first page", () -> MainScreen.list(activity.getWindow().getDecorView()) != null
                && MainScreen.list(activity.getWindow().getDecorView()).getAdapter().getItemCount() == 20);
        RecyclerView list = MainScreen.list(activity.getWindow().getDecorView());

        StandInServer.Handler real = server.handler("doc_trans/find_record");
        AtomicBoolean failed = new AtomicBoolean();
        // getAndSet returns false only on its first call. So exactly that request gets HTTP 500,
        // and every later one goes to the saved real handler.
        server.route("doc_trans/find_record", call -> failed.getAndSet(true) ? real.handle(call) : new MockResponse().setResponseCode(500));
        try {
            list.scrollBy(0, 100000);
            await("the failure", () -> activity.getString(R.string.get_data_fail).equals(snackbarText(activity)));
        } finally {
            // Restoring in finally keeps the failing route from outliving this block if the await
            // times out.
            server.route("doc_trans/find_record", real);
        }
        // The drag from 400 to 10 is the load-more after the failure, and it must ask for page 2
        // again.
        MainScreen.pull(activity.findViewById(R.id.smoothRefreshLayout), 400, 10);
        await("page 2", () -> list.getAdapter().getItemCount() != 20);
        // 20 + 20 = 40 means page 2 was fetched. A page counter advanced by the failed call would
        // have fetched page 3 and given 21.
        assertEquals(40, list.getAdapter().getItemCount());

        // Auto_Refresh is posted as a plain string on the default EventBus, and the list must
        // reload from page 1.
        EventBus.getDefault().post("Auto_Refresh");
        // The await allows for the list being cleared before page 1 arrives. Then 20 rather than
        // 60 shows the reload replaced the 40 rows instead of adding to them.
        await("page 1 again", () -> list.getAdapter().getItemCount() != 0);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** A document whose name holds "410" is listed; it is no expired login. */
    @Test
    public void digits410InTheDataAreNoExpiredLogin() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        translateDocument(login, "报告410.docx", "正文");
        MainActivity activity = MainScreen.open(1);
        await("the document row", () -> MainScreen.shows(activity, "报告410.docx"));
        // No activity may be started, so the digits in the file name are not taken as an
        // expired-session answer.
        assertNull(MainScreen.started(activity));
    }

    /** Without a session the tab says to log in, and a pull opens the login screen. */
    @Test
    public void loggedOutShowsTheHintAndPullOpensLogin() throws Exception {
        MainActivity activity = MainScreen.open(1);
        // Checked without an await, so the hint must already be shown once the page opens.
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.no_login_hint)));
        MainScreen.pull(activity.findViewById(R.id.smoothRefreshLayout), 10, 400);
        assertEquals(LoginActivity.class.getName(), MainScreen.started(activity).getComponent().getClassName());
    }
}
