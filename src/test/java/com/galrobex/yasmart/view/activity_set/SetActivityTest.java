/*
 * Covers the settings activity: the profile it shows, changing the avatar and logging out. The
 * activity is always opened with the user information the server returns for a fresh login,
 * fetched by settingsIntent, and openSettings is public so the profile editor tests can reuse it.
 * The avatar tests skip the real cropping: they write a small file and deliver a LocalMedia
 * pointing at it as the picker's result, then wait until the server account has an avatar name.
 * One avatar test checks the stored bytes through the avatar URL; the other delivers the result to
 * an activity recreated while the picker was open.
 */
package com.galrobex.yasmart.view.activity_set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.URLS;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Accounts;

/**
 * Settings show the profile and change the avatar through the gallery result and
 * an upload; log out clears the cached login.
 */
public class SetActivityTest extends AppTestBase {

    /** Opens settings with the profile the stand-in gives for this login, as the "me" page does. */
    public static SetActivity openSettings(MobileLogin login) throws Exception {
        return Robolectric.buildActivity(SetActivity.class, settingsIntent(login)).setup().get();
    }

    private static Intent settingsIntent(MobileLogin login) throws Exception {
        // The profile is fetched with the same three login values the app sends, user_id, api_key
        // and token, and parsed with Gson into UserInformation.
        String json = post(URLS.GET_USER_INFORMATION, new FormBody.Builder().add("user_id", login.getUser_id() + "")
                .add("api_key", login.getApi_key()).add("token", login.getToken()).build());
        return new Intent().putExtra(SetActivity.USER_INFOR_KEY, new Gson().fromJson(json, UserInformation.class));
    }

    @Test
    public void showsProfileAndUploadsPickedAvatar() throws Exception {
        MobileLogin login = logIn();
        SetActivity activity = openSettings(login);
        // The server's own account record supplies the expected phone and name, and later the
        // avatar name written by the upload.
        Accounts.Account account = server.accounts().authorized(login.getUser_id() + "", login.getApi_key(), login.getToken());
        assertEquals(account.phone, ((TextView) activity.findViewById(R.id.p_number_tv)).getText().toString());
        assertEquals(account.name, ((TextView) activity.findViewById(R.id.user_nickname_tv)).getText().toString());

        // The album needs pictures to open; none of them is actually chosen.
        mediaStoreWithTwoPictures();
        activity.findViewById(R.id.head_portrait_layout).performClick();
        // The picker is opened only for its intent, which receiveResult needs in order to answer
        // the right request.
        PictureSelectorActivity album = openAlbum(activity);
        File picture = new File(activity.getCacheDir(), "head.png");
        // Arbitrary bytes; they are compared byte for byte with the download below, so any change
        // on the way fails the test.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCompressed(true);
        // The media is marked as cut and compressed, and its compress path points at the file
        // written above.
        media.setCompressPath(picture.getPath());
        shadowOf(activity).receiveResult(album.getIntent(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload runs in the background; the server account's avatar name is empty until it
        // has finished.
        await("avatar uploaded", () -> !account.avatar.isEmpty());

        // The picture is downloaded from the server under the avatar name it recorded, closing the
        // response when done.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://app.example/user_avatar/" + account.avatar).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void avatarPickedAfterRecreationUploads() throws Exception {
        MobileLogin login = logIn();
        Accounts.Account account = server.accounts().authorized(login.getUser_id() + "", login.getApi_key(), login.getToken());
        // The controller is kept so the same activity can be recreated and its new instance
        // reached with get().
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class, settingsIntent(login)).setup();
        controller.get().findViewById(R.id.head_portrait_layout).performClick();
        // e.g. turned while the picker is open
        controller.recreate();

        File picture = new File(controller.get().getCacheDir(), "head.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4});
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // Recreation replaced the instance, so the result is delivered straight to the new one
        // with the picker's CHOOSE_REQUEST code, as the system would after a restart.
        controller.get().onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload must still happen although the picker was opened by the instance that was
        // destroyed.
        await("avatar uploaded", () -> !account.avatar.isEmpty());
    }

    @Test
    public void logOutClearsCachedLogin() throws Exception {
        SetActivity activity = openSettings(logIn());

        activity.findViewById(R.id.exit_tv).performClick();
        // The log-out tap shows a confirmation dialog; its button is found by the determine string
        // in the dialog's view tree.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, activity.getString(R.string.determine)).performClick();

        assertTrue(activity.isFinishing());
        // After confirming, the activity finishes and the login cached under login_infor_key is
        // gone.
        assertNull(ACache.get(activity).getAsObject("login_infor_key"));
    }
}
