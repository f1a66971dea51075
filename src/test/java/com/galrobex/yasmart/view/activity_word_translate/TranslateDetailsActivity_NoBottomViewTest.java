/*
 * Robolectric tests of the translated-document viewer, reached as a user would reach it. Setup
 * logs in, uploads and translates a text document through the server, searches for its name,
 * clicks the single result and builds the viewer from the intent that search started. The tests
 * switch pages through the bottom tabs and share through the share dialog. They download with
 * external storage mounted or not, or with failing or slow server routes, and check the saved
 * files and snackbar texts. The viewer's controller is kept in a field so a test can recreate or
 * destroy it and the teardown can tell whether it is still alive.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import static com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivityTest.snackbarText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_being_translate.MarginResult;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.view.activity_translate_search.WordTranslateSearchActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;

/**
 * A translated document found by search opens in the result viewer, which shows its pages,
 * shares its link and downloads it.
 */
public class TranslateDetailsActivity_NoBottomViewTest extends AppTestBase {
    /**
     * Kept so recreate and the teardown can drive the lifecycle of the same viewer.
     */
    private ActivityController<TranslateDetailsActivity_NoBottomView> controller;
    private TranslateDetailsActivity_NoBottomView details;

    @Before
    public void openFromSearch() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        // The document must exist on the server before the search runs, or the list stays empty.
        translateDocument(login, "manual.txt", "第一行\nline two");
        WordTranslateSearchActivity search = Robolectric.buildActivity(WordTranslateSearchActivity.class,
                new Intent().putExtra(WordTranslateSearchActivity.SEARCH_WORD, "manual")).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Search results arrive from the server after setup, so the list is polled until it has
        // one row.
        await("search result", () -> list.getAdapter().getItemCount() == 1);
        // Laid out by hand so the row at position 0 has a view holder to click.
        list.measure(list.getWidth(), list.getHeight());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the search started carries the record, so the viewer opens exactly as it
        // would from search.
        controller = Robolectric.buildActivity(TranslateDetailsActivity_NoBottomView.class,
                shadowOf(search).getNextStartedActivity()).setup();
        details = controller.get();
    }

    /** Destroys the viewer, so its pages stop taking the download and share events of later tests. */
    @After
    public void closeViewer() {
        // A test may have destroyed the viewer itself; destroying it twice is avoided.
        if (!details.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pagesShareAndDownloadOfTheTranslation() throws Exception {
        // Three pages; tab 2 is the bilingual page, which hides sharing, and tab 0 is the
        // translation.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount());
        tab(2);
        assertEquals(details.getString(R.string.bilingual), title());
        assertEquals(View.GONE, details.findViewById(R.id.share_icon).getVisibility());
        tab(0);
        assertEquals(details.getString(R.string.translate_text), title());

        details.findViewById(R.id.share_icon).performClick();
        // The share dialog's option tagged 0 leads to the system chooser.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets the pattern span line breaks; the shared text must end in download, an id and
        // 1.
        assertTrue(shared, shared.matches("(?s).*download/[^/]+/1$"));

        // With storage mounted, the translation goes to the public Documents folder and the
        // snackbar names that folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        details.findViewById(R.id.download_icon).performClick();
        await("download", () -> (details.getString(R.string.file_save_to) + folder).equals(snackbarText(details)));
        // Each line of the saved translation carries the target code in front.
        assertEquals("[en] 第一行\n[en] line two", read(new File(folder, "manual.txt")));
    }

    @Test
    public void originalSavedWithoutExternalStorageNamesTheFolderItWentTo() throws Exception {
        tab(1);
        details.findViewById(R.id.download_icon).performClick();
        // Without mounting storage first, the original is saved under file_folder in the app's
        // files dir.
        String folder = details.getFilesDir().getAbsolutePath() + File.separator + "file_folder";
        await("download", () -> (details.getString(R.string.file_save_to) + folder).equals(snackbarText(details)));
        assertEquals("第一行\nline two", read(new File(folder, "manual.txt")));
    }

    /** Recreated (e.g. on a theme change), the pages still know their document: the shared link names it. */
    @Test
    public void recreatedViewerKeepsTheDocument() throws Exception {
        // After recreation the new activity is the one clicked, and its share link still names the
        // document.
        details = controller.recreate().get();
        details.findViewById(R.id.share_icon).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.matches("(?s).*download/[^/]+/1$"));
    }

    /** A download the server fails closes its progress dialog and says so, on both pages. */
    @Test
    public void failedDownloadsCloseTheDialogAndSaySo() throws Exception {
        // The record's id, from the intent's "data_key" extra, builds the download paths to
        // override.
        String id = ((WordTranslateHistory.ResultBean.ListBean) details.getIntent().getSerializableExtra("data_key")).getId();
        server.route("doc_trans/download/" + id + "/0", call -> new MockResponse().setResponseCode(500));
        server.route("doc_trans/download/" + id + "/1", call -> new MockResponse().setResponseCode(500));
        // Pages 0 and 1 both have a download; each must show the dialog, then close it and show
        // the failure snackbar.
        for (int page = 0; page < 2; page++) {
            tab(page);
            details.findViewById(R.id.download_icon).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await("failure hint", () -> details.getString(R.string.operation_fail).equals(snackbarText(details)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Lets the snackbar of this page disappear, so the next page's check cannot match it.
            shadowOf(details.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }

    /** Leaving the viewer while both downloads still run: their ends arrive after it and do no harm. */
    @Test
    public void leavingDuringDownloadsIsHarmless() throws Exception {
        String id = ((WordTranslateHistory.ResultBean.ListBean) details.getIntent().getSerializableExtra("data_key")).getId();
        for (String page : new String[]{"/0", "/1"}) {
            // Headers held back 500 ms keep both downloads running past the moment the viewer is
            // destroyed.
            server.route("doc_trans/download/" + id + page, call -> new MockResponse().setBody("text").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File translation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "manual.txt");
        details.findViewById(R.id.download_icon).performClick();
        // Unmounted between the clicks, so the second download goes to the files dir while the
        // first still targets Documents.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File original = new File(details.getFilesDir(), "file_folder" + File.separator + "manual.txt");
        tab(1);
        details.findViewById(R.id.download_icon).performClick();

        details.finish();
        controller.pause().stop().destroy();
        // Both files still arrive after the viewer is gone.
        await("both downloads", () -> translation.exists() && original.exists());
        Thread.sleep(200);
        // The short sleep lets the download callbacks post to the main looper; idling runs them
        // against the destroyed viewer, and the test passes if none throws.
        shadowOf(details.getMainLooper()).idle();
    }

    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) details.findViewById(R.id.bottom_tab)).getChildAt(0)).getChildAt(index).performClick();
    }

    private String title() {
        return ((TextView) details.findViewById(R.id.title_tv)).getText().toString();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Uploads a text document and starts its translation, as the being-translated screen does. */
    public static void translateDocument(MobileLogin login, String name, String text) throws IOException {
        // Both requests go to the doc_trans API; the upload and the start share the same
        // credential fields.
        String base = "http://www.translate.example/cipol/api/doc_trans";
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("from", "zh").addFormDataPart("to", "en").addFormDataPart("token", login.getToken())
                .addFormDataPart("apiKey", login.getApi_key()).addFormDataPart("userId", "" + login.getUser_id())
                .addFormDataPart("oriDoc", name, RequestBody.create(text.getBytes(StandardCharsets.UTF_8), MediaType.get("text/plain")))
                .build();
        // The margin check takes the multipart upload and answers with the document's id;
        // try-with-resources closes the response.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(base + "/check_margin").post(upload).build()).execute()) {
            String id = new Gson().fromJson(answer.body().string(), MarginResult.class).getResult().getId();
            // Posting that id with the credentials to the base path starts the translation.
            post(base, new FormBody.Builder().add("id", id).add("token", login.getToken())
                    .add("apiKey", login.getApi_key()).add("userId", "" + login.getUser_id()).build());
        }
    }
}
