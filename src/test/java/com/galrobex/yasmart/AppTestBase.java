package com.galrobex.yasmart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.URLS;
import com.luck.picture.lib.tools.DoubleUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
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
