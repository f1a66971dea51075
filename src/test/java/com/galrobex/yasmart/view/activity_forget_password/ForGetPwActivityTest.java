/*
 * Resets a registered account's password through the forgotten-password screen and proves it by
 * logging in with the new password directly against the server.
 */
package com.galrobex.yasmart.view.activity_forget_password;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.http.URLS;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;

/**
 * The forgotten password screen checks the account, gets a code, verifies it and sets the
 * new password, which then logs in.
 */
public class ForGetPwActivityTest extends AppTestBase {

    @Test
    public void resetsPasswordWithSentCode() throws Exception {
        String phone = registerPhone("old1234");
        // Registration already sent a code, so the wait below ends only when a different code
        // appears, meaning the reset request reached the server.
        String registerCode = server.lastCode(phone);
        ForGetPwActivity activity = Robolectric.buildActivity(ForGetPwActivity.class).setup().get();
        type(activity, R.id.phone_number_email_edit_text, phone);
        activity.findViewById(R.id.get_code_button).performClick();
        await("reset code", () -> !registerCode.equals(server.lastCode(phone)));
        type(activity, R.id.code_edit_text, server.lastCode(phone));
        type(activity, R.id.new_pw_edit_text, "new1234");
        type(activity, R.id.confirm_pw_edit_text, "new1234");

        activity.findViewById(R.id.confirm_button).performClick();
        await("reset", activity::isFinishing);

        // Checks the raw JSON login reply for code 200 rather than going through the login screen.
        assertTrue(post(URLS.ACCOUNT_LOGIN, new FormBody.Builder().add("account", phone)
                .add("password", "new1234").build()).contains("\"code\":200"));
    }

    private static void type(ForGetPwActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
