package com.galrobex.yasmart.view.activity_main;

import static com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomViewTest.translateDocument;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The documents tab of the records page (tab 0), over find_record. */
@RunWith(RobolectricTestRunner.class)
public class WordTranalateFragmentTest extends AppTestBase {

    /** R1: after logging in the tab lists the documents; a finished one opens the result viewer. */
    @Test
    public void listsServerHistoryAndOpensAFinishedDocument() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        translateDocument(login, "合同.docx", "合同正文");
        MainActivity activity = MainScreen.open(1);
        await("the document row", () -> MainScreen.shows(activity, "合同.docx"));
        MainScreen.tap(activity, "合同.docx");
        assertEquals(TranslateDetailsActivity_NoBottomView.class.getName(),
                MainScreen.started(activity).getComponent().getClassName());
    }

    /** S1, S2: 25 documents at 20 a page show as 20 rows, then 25 after loading more, none twice. */
    @Test
    public void pagesAreNeitherDoubledNorDropped() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        for (int i = 0; i < 25; i++) {
            translateDocument(login, "doc" + i + ".docx", "text " + i);
        }
        MainActivity activity = MainScreen.open(1);
        await("the first page", () -> MainScreen.list(activity.getWindow().getDecorView()) != null
                && MainScreen.list(activity.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView list = MainScreen.list(activity.getWindow().getDecorView());
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        await("the last page", () -> list.getAdapter().getItemCount() != 20);
        assertEquals(25, list.getAdapter().getItemCount());
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.all_datas)));
    }

    /** R1 without a session: the tab says to log in, and a pull opens the login screen. */
    @Test
    public void loggedOutShowsTheHintAndPullOpensLogin() throws Exception {
        MainActivity activity = MainScreen.open(1);
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.no_login_hint)));
        MainScreen.pull(activity.findViewById(R.id.smoothRefreshLayout), 10, 400);
        assertEquals(LoginActivity.class.getName(), MainScreen.started(activity).getComponent().getClassName());
    }
}
