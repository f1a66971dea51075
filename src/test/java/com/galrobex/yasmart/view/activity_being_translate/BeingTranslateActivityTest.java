/*
 * Drives the document-translation confirm screen end to end against the server. Setup logs in,
 * caches a source and target language, writes a small text file, picks it on the document screen
 * and taps translate, which queues the intent for the confirm screen. Each test then builds the
 * screen from that queued intent, through upload or directly, so any balance it sets on the server
 * account is in place before the screen's balance check runs. The tests read the shared account's
 * balance and record list to see what the screen did on the server.
 */
package com.galrobex.yasmart.view.activity_being_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.activity_select_file.Document;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import server.Accounts;
import server.StandInServer;

/**
 * From the document screen, the chosen document is uploaded with the plan-balance check, then
 * the translation is started or cancelled.
 */
public class BeingTranslateActivityTest extends AppTestBase {
    /**
     * Kept so records() can sign its request with the same user id, key and token.
     */
    private MobileLogin login;
    /**
     * The server-side account matching this login; tests write its meal balance before the check
     * and read it afterwards.
     */
    private Accounts.Account account;
    private WordTranslateActivity words;
    private BeingTranslateActivity being;

    @Before
    public void openBeingTranslated() throws Exception {
        login = logIn();
        account = server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken());
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The document screen reads the language pair from these two cache keys; each entry is
        // kept for 3600.
        cache.put("s_language_key", language("中文", "zh"), 3600);
        cache.put("t_language_key", language("英语", "en"), 3600);
        // Written under the app's files directory so the upload sends a real file; its name is
        // what records() looks for once a translation starts.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "contract.txt");
        Files.write(file.toPath(), "合同正文\nsecond line".getBytes(StandardCharsets.UTF_8));

        words = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        // The post button starts a picker; taking its intent off the started queue and answering
        // RESULT_OK with a Document for the file completes the choice.
        words.findViewById(R.id.post_file_button).performClick();
        shadowOf(words).receiveResult(shadowOf(words).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(WordTranslateActivity.FILEINFO_KEY, new Document(file.getPath())));
        // Translate starts the confirm screen; its intent stays queued until upload or a test
        // takes it, and it can be taken only once.
        words.findViewById(R.id.translate_button).performClick();
    }

    /**
     * Sets the balance first, then builds the confirm screen, whose check request reads that
     * balance; call it at most once per test because it consumes the queued intent.
     */
    private void upload(String balance) {
        account.meal = balance;
        being = Robolectric.buildActivity(BeingTranslateActivity.class, shadowOf(words).getNextStartedActivity()).setup().get();
    }

    @Test
    public void quotaCheckPassesAndContinueStartsTranslation() throws Exception {
        upload("100");
        await("upload", () -> being.findViewById(R.id.statistics_layout).getVisibility() == View.VISIBLE);
        // The expected 14 equals the file's characters without the newline and the space, 4 + 10,
        // and 86 is 100 minus 14.
        assertEquals(being.getString(R.string.translate_text_count) + 14, text(R.id.word_character_tv));
        assertEquals(being.getString(R.string.surplus_flow) + 86, text(R.id.surplus_flow_tv));

        // Continue closes both screens and starts the translation in the background, so the
        // balance reaches 86 and the record appears only after the wait.
        being.findViewById(R.id.continue_button).performClick();
        assertTrue(being.isFinishing());
        assertTrue(words.isFinishing());
        await("translation started", () -> "86".equals(account.meal));
        assertTrue(records().contains("contract.txt"));
    }

    @Test
    public void cancelLeavesDocumentUntranslated() throws Exception {
        upload("100");
        await("upload", () -> being.findViewById(R.id.statistics_layout).getVisibility() == View.VISIBLE);
        being.findViewById(R.id.cancle_button).performClick();
        assertTrue(being.isFinishing());
        // Cancel closes only the confirm screen, leaves the document screen open and spends
        // nothing.
        assertFalse(words.isFinishing());
        assertEquals("100", account.meal);
        assertFalse(records().contains("contract.txt"));
    }

    @Test
    public void refusedQuotaShowsBalanceHint() throws Exception {
        // A balance of 10 is below the 14 characters, so the check is refused and the statistics
        // stay hidden.
        upload("10");
        await("balance hint", () -> "套餐余额不足".equals(snackbarText(being)));
        assertEquals(View.GONE, being.findViewById(R.id.statistics_layout).getVisibility());
    }

    /** A refusal for another reason than balance or login, whose text holds "200", shows the server's reason. */
    @Test
    public void otherRefusalShowsTheServersReason() throws Exception {
        // The server is shared by all tests, so its real handler is saved here and put back in
        // finally.
        StandInServer.Handler real = server.handler("doc_trans/check_margin");
        // The code is sent as the string "503", and the snack bar must repeat the message word for
        // word while the loading dialog is closed.
        server.route("doc_trans/check_margin", call -> StandInServer.json("code", "503", "message", "服务维护中，约 1200 秒后恢复"));
        try {
            upload("100");
            await("reason", () -> "服务维护中，约 1200 秒后恢复".equals(snackbarText(being)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.route("doc_trans/check_margin", real);
        }
    }

    /** Without a login the loading dialog closes as the login screen opens. */
    @Test
    public void loadingDialogClosesWithoutLogin() throws Exception {
        // The intent is taken before the login is removed; only the cached login goes, so the
        // screen starts with no user.
        Intent start = shadowOf(words).getNextStartedActivity();
        ACache.get(RuntimeEnvironment.getApplication()).remove("login_infor_key");
        being = Robolectric.buildActivity(BeingTranslateActivity.class, start).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(being).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) being.findViewById(id)).getText().toString();
    }

    /**
     * Asks the server for the first 20 records of this user and returns the raw reply, which tests
     * search for the file name.
     */
    private String records() throws Exception {
        return post("https://www.translate-service.example/cipol/doc_api/doc_trans/find_record", new FormBody.Builder()
                .add("userId", "" + login.getUser_id()).add("apiKey", login.getApi_key()).add("token", login.getToken())
                .add("pageNumber", "1").add("pageSize", "20").build());
    }

    private static LanguageList.LangListDataBean language(String name, String code) {
        LanguageList.LangListDataBean bean = new LanguageList.LangListDataBean();
        bean.setName(name);
        bean.setCode(code);
        return bean;
    }

    /** The text of the snack bar shown in the activity, or null. */
    public static String snackbarText(Activity activity) {
        // Looks up the Material snack bar's text view in the whole window; null means no snack bar
        // is attached.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
