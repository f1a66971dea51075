/*
 * Logs in through both modes of the login screen with accounts registered on the server, and
 * checks in one place that the screen closes, caches the server's current token and posts a single
 * refresh event. The phone mode waits for a fresh SMS code on the server before typing it.
 */
package com.galrobex.yasmart.view.activity_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.cache.ACache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Log in on the login screen with account and password, and with phone and the
 * SMS code the stand-in sent; the login is cached and "refresh" posted.
 */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        String phone = registerPhone("secret1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.account_edit_text, phone);
        type(activity, R.id.account_pw_edit_text, "secret1");

        assertLogsIn(activity, phone);
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        String phone = registerPhone("secret1");
        // Registration already sent one code; waiting for a different one shows the login code
        // request got through.
        String registerCode = server.lastCode(phone);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.phone_login_text).performClick();
        type(activity, R.id.phone_number_edit_text, phone);
        activity.findViewById(R.id.get_code_button).performClick();
        await("login code", () -> !registerCode.equals(server.lastCode(phone)));
        // Editing the number during the countdown leaves the code button locked.
        type(activity, R.id.phone_number_edit_text, phone + "0");
        assertFalse(activity.findViewById(R.id.get_code_button).isEnabled());
        // The original number is put back before the code so the code matches the phone it was
        // sent to.
        type(activity, R.id.phone_number_edit_text, phone);
        type(activity, R.id.code_edit_text, server.lastCode(phone));

        assertLogsIn(activity, phone);
    }

    private static void assertLogsIn(LoginActivity activity, String phone) throws InterruptedException {
        Events events = new Events();
        // Registered before the click and removed in finally so the bus keeps no subscriber from a
        // finished test.
        EventBus.getDefault().register(events);
        try {
            activity.findViewById(R.id.login_button).performClick();
            await("login", activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        MobileLogin cached = (MobileLogin) ACache.get(activity).getAsObject("login_infor_key");
        // The cached login must carry the same token the server now holds for the phone.
        assertEquals(server.accounts().find(phone).token, cached.getToken());
        // Exactly one event, "refresh", must be posted during the login.
        assertEquals(List.of("refresh"), events.posted);
    }

    /**
     * Takes any Activity, so other tests in this package can use it too.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Collects what is posted on the default EventBus. */
    public static class Events {
        final List<String> posted = new ArrayList<>();

        /**
         * EventBus calls this for each String posted while the object is registered, in posting
         * order.
         */
        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }
}
