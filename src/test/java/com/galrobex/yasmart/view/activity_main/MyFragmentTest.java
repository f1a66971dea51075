/*
 * Exercises the account page, main page 2, against the test server. It covers the profile and
 * points shown after login, a stale cached session that redirects to LoginActivity, the two states
 * of the daily sign-in button, and that button when logged out. Sessions come from logIn or are
 * written straight into ACache under login_infor_key. Each check reads TextViews by id through
 * text.
 */
package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.URLS;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.google.gson.Gson;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "me" page (main page 2): profile, refresh, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTestBase {

    /**
     * Casts the found view to TextView, so the id must name a TextView in the activity's current
     * layout.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** U1: the profile comes from get_user_info; a pull reloads it. */
    @Test
    public void showsTheProfileAndRefreshesOnPull() throws Exception {
        MobileLogin login = logIn();
        MainActivity activity = MainScreen.open(2);
        // The phone number is read from the server's own account record, so the expected text
        // follows whatever the server assigned.
        String phone = server.accounts().authorized(login.getUser_id() + "", login.getApi_key(), login.getToken()).phone;
        await("the profile", () -> phone.equals(text(activity, R.id.phone_number_textview)));
        // A newly logged-in account shows 0 points before any sign-in.
        assertEquals("0", text(activity, R.id.integral_tv));

        // Signs in over HTTP directly, bypassing the page. The server now holds 10 points while
        // the screen still shows 0, so only the pull below can bring the 10 in.
        post(URLS.SIGN_IN, new FormBody.Builder().add("user_id", login.getUser_id() + "")
                .add("api_key", login.getApi_key()).add("token", login.getToken()).build());
        // Passes 10 then 400, the order these tests use for a refresh; the documents tab test
        // passes 400 then 10 for a load-more.
        MainScreen.pull(activity.findViewById(R.id.smoothRefreshLayout), 10, 400);
        await("the new points", () -> "10".equals(text(activity, R.id.integral_tv)));
    }

    /** U1: a session the server no longer knows opens the login screen. */
    @Test
    public void expiredLoginOpensTheLoginScreen() throws Exception {
        // User id 99999 with api_key and token "old" matches no account on the server, so the
        // page's first profile call is refused.
        MobileLogin stale = new Gson().fromJson("{\"code\":200,\"user_id\":99999,\"api_key\":\"old\",\"token\":\"old\"}", MobileLogin.class);
        // The 60 is ACache's lifetime in seconds, long enough for the entry to outlive the test.
        ACache.get(RuntimeEnvironment.getApplication()).put("login_infor_key", stale, 60);
        MainActivity activity = MainScreen.open(2);
        await("the login screen", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // started is read only after the await has seen a pending start, so it has an intent to
        // return here.
        assertEquals(LoginActivity.class.getName(), MainScreen.started(activity).getComponent().getClassName());
    }

    /** U2: the daily sign-in adds the points and marks the day as signed. */
    @Test
    public void signsInForTheDay() throws Exception {
        logIn();
        MainActivity activity = MainScreen.open(2);
        await("the profile", () -> shows(activity, activity.getString(R.string.sign_in)));
        // The first tap signs in, and the label then switches to already_sign_in.
        MainScreen.tap(activity, activity.getString(R.string.sign_in));
        await("signed in", () -> "10".equals(text(activity, R.id.integral_tv)));
        await("the signed state", () -> shows(activity, activity.getString(R.string.already_sign_in)));
        // A second tap on the signed state only answers today_already_sign_in. The points staying
        // at 10 show that it added nothing.
        MainScreen.tap(activity, activity.getString(R.string.already_sign_in));
        await("the already-signed answer", () -> shows(activity, activity.getString(R.string.today_already_sign_in)));
        assertEquals("10", text(activity, R.id.integral_tv));
    }

    /** U2: logged out, the same button reads go-to-login and opens the login screen. */
    @Test
    public void loggedOutButtonOpensLogin() throws Exception {
        MainActivity activity = MainScreen.open(2);
        // There is no logIn call here, so no session is cached and the button reads go_login.
        await("the login button", () -> shows(activity, activity.getString(R.string.go_login)));
        MainScreen.tap(activity, activity.getString(R.string.go_login));
        assertEquals(LoginActivity.class.getName(), MainScreen.started(activity).getComponent().getClassName());
    }
}
