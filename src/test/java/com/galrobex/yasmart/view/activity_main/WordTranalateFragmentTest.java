package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.http.URLS;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The documents tab of the records page (tab 0), over find_record. */
@RunWith(RobolectricTestRunner.class)
public class WordTranalateFragmentTest extends AppTestBase {

    /** Uploads a document as the document screen does and, if asked, starts its translation. */
    static void document(MobileLogin login, String name, boolean start) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("from", "zh").addFormDataPart("to", "en").addFormDataPart("token", login.getToken())
                .addFormDataPart("apiKey", login.getApi_key()).addFormDataPart("userId", login.getUser_id() + "")
                .addFormDataPart("platform", "android")
                .addFormDataPart("oriDoc", name, RequestBody.create("文档内容", MediaType.get("text/plain"))).build();
        String answer;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(URLS.DOC_TR_CHECK_MARGIN).post(body).build()).execute()) {
            answer = response.body().string();
        }
        if (start) {
            String id = new Gson().fromJson(answer, JsonObject.class).getAsJsonObject("result").get("id").getAsString();
            post(URLS.DOC_TR_POST_FILE, new FormBody.Builder().add("id", id).add("token", login.getToken())
                    .add("apiKey", login.getApi_key()).add("userId", login.getUser_id() + "").build());
        }
    }

    /** R1: after logging in the tab lists the documents; a finished one opens the result viewer. */
    @Test
    public void listsServerHistoryAndOpensAFinishedDocument() throws Exception {
        MobileLogin login = logIn();
        document(login, "合同.docx", true);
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
        for (int i = 0; i < 25; i++) {
            document(login, "doc" + i + ".docx", false);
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
