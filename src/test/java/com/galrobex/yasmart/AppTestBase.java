package com.galrobex.yasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.URLS;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.model.LocalMediaPageLoader;
import com.luck.picture.lib.tools.DoubleUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.StandInServer;

/**
 * Base of tests that reach the app's backend: starts the stand-in server once, before the test
 * builds any HTTP client, so the app's unchanged URLs reach it through the JVM's proxy and
 * trust-store settings. Every test that makes a request (OkHttp or Glide) must extend it, since a
 * client built earlier keeps the trust settings of its time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    /**
     * Runs before each test rather than once per class, so the server's TLS is set up with the
     * security providers Robolectric installs for a test.
     */
    @Before
    public void startStandInServer() throws Exception {
        // the snack bar queue is a process singleton: forget a bar of an earlier test's looper
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // the picture selector ignores an open within 800 ms of real time after the last one, of any test
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // it keeps its engines and its media loader (with that test's context) until its screen exits
        PictureSelectionConfig.destroy();
        LocalMediaPageLoader.setInstanceNull();
        synchronized (AppTestBase.class) {
            if (server == null) {
                StandInServer started = new StandInServer();
                started.start();
                server = started;
            }
        }
    }

    /**
     * Idles the paused main looper until the condition holds, for at most about five seconds.
     */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not within 5 s: " + what, condition.getAsBoolean());
    }

    /**
     * Registers a new phone account with the given password over HTTP, as the register screen
     * would, reading the code from the server's log; returns the phone number.
     */
    protected static String registerPhone(String password) throws IOException {
        String phone = String.format("139%08d", new Random().nextInt(100000000));
        post(URLS.REGISTER_GET_CODE, new FormBody.Builder().add("user_phone", phone).build());
        String answer = post(URLS.REGISTER, new FormBody.Builder().add("username", phone)
                .add("password", password).add("code", server.lastCode(phone)).add("invite", "")
                .add("type", "phone").build());
        assertTrue(answer, answer.contains("\"code\":200"));
        return phone;
    }

    /**
     * Registers and logs in a new account and caches its session under "login_infor_key", as the
     * login screen does.
     */
    protected static MobileLogin logIn() throws IOException {
        String phone = registerPhone("secret1");
        MobileLogin login = new Gson().fromJson(post(URLS.ACCOUNT_LOGIN, new FormBody.Builder()
                .add("account", phone).add("password", "secret1").build()), MobileLogin.class);
        ACache.get(RuntimeEnvironment.getApplication()).put("login_infor_key", login, 15 * 24 * 60 * 60);
        return login;
    }

    protected static String post(String url, FormBody body) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Sets up the device's media store with two JPEGs, 200x100 and then 300x120, as a camera app
     * would have added them, and grants the storage permissions the picture selector asks for.
     */
    protected static void mediaStoreWithTwoPictures() throws IOException {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int[] size : new int[][] {{200, 100}, {300, 120}}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, size[0] + ".jpg");
            values.put(MediaStore.Images.Media.WIDTH, size[0]);
            values.put(MediaStore.Images.Media.HEIGHT, size[1]);
            Uri uri = application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // noise, so the file passes the selector's 1 KB minimum
            int[] noise = new Random(size[0]).ints(size[0] * size[1]).toArray();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(noise, size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            try (OutputStream out = application.getContentResolver().openOutputStream(uri)) {
                jpeg.writeTo(out);
            }
            // the media scanner's part, which the fake provider leaves out
            ContentValues scanned = new ContentValues();
            scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            scanned.put(MediaStore.Images.Media.SIZE, jpeg.size());
            application.getContentResolver().update(uri, scanned, null, null);
        }
    }

    /**
     * Starts the picture selector the activity asked for under request 188 and waits until its
     * grid shows a thumbnail of each of the two pictures; the newest comes first.
     */
    protected static PictureSelectorActivity openAlbum(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        PictureSelectorActivity album = Robolectric.buildActivity(PictureSelectorActivity.class, picker.intent).setup().get();
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        await("two thumbnails", () -> {
            int shown = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView picture = grid.getChildAt(i).findViewById(com.luck.picture.lib.R.id.ivPicture);
                shown += picture != null && picture.getDrawable() != null ? 1 : 0;
            }
            return shown == 2;
        });
        return album;
    }

    /** Waits for the picture selector to close and hands its result back to the activity. */
    protected static void closeAlbum(Activity activity, PictureSelectorActivity album) throws InterruptedException {
        await("album closed", album::isFinishing);
        shadowOf(activity).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** The view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the activity shows a view with exactly this text. */
    public static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }
}
