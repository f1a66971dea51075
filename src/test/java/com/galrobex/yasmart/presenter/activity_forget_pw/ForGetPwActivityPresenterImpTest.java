/*
 * Drives ForGetPwActivityPresenterImp against a view that records the hints it is given. The first
 * test passes one bad field per call and expects the hints in the presenter's check order, with
 * the server's request count unchanged. The second test registers a real account and sends a code
 * that differs from the one the server issued. It then checks the server's message, that the page
 * stays open and that the stored password is unchanged.
 */
package com.galrobex.yasmart.presenter.activity_forget_pw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_forget_password.ForGetPwActivityView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * ForGetPwActivityPresenterImp: each bad field stops the reset with its hint and sends nothing, in
 * the presenter's order; a wrong code shows the server's message and keeps the old password.
 */
public class ForGetPwActivityPresenterImpTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingView view = new RecordingView();
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh view with no hints.
     */
    private final ForGetPwActivityPresenterImp presenter = new ForGetPwActivityPresenterImp(view, context);

    @Test
    public void badFieldsShowTheirHintAndSendNothing() {
        // Comparing this count with the one at the end shows that none of these calls reached the
        // server.
        int before = server.requestCount();
        presenter.checkPhoneOrEmail("");
        // "139" is too short for a phone number, so its format hint comes first even though every
        // other field is filled.
        presenter.checkVerificationCode("139", "1", "a", "a");
        presenter.checkVerificationCode("13912345678", "", "a", "a");
        presenter.checkVerificationCode("13912345678", "1", "", "a");
        presenter.checkVerificationCode("13912345678", "1", "a", "");
        presenter.checkVerificationCode("13912345678", "1", "a", "b");
        // Runs everything posted to the main looper, so that a hint shown asynchronously would
        // still be counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        // new_pw_hint appears twice because an empty new password and an empty confirmation each
        // give that same hint.
        for (int hint : new int[]{R.string.input_phone_number_or_email, R.string.ph_email_error, R.string.input_code,
                R.string.new_pw_hint, R.string.new_pw_hint, R.string.pw_dissimilarity}) {
            expected.add(context.getString(hint));
        }
        assertEquals(expected, view.hints);
        assertEquals(before, server.requestCount());
    }

    @Test
    public void wrongCodeKeepsOldPassword() throws Exception {
        String phone = registerPhone("old1234");
        // Picks a code that cannot match: 000000, or 111111 if the issued code happens to be
        // 000000.
        presenter.checkVerificationCode(phone, "000000".equals(server.lastCode(phone)) ? "111111" : "000000",
                "new1234", "new1234");
        await("server message", () -> !view.hints.isEmpty());

        assertEquals("验证码错误", view.hints.get(0));
        assertFalse(view.closed);
        // This reads the server's own account store, so it checks the backend rather than the app.
        assertEquals("old1234", server.accounts().find(phone).password);
    }

    /** Records what the presenter asks of the view. */
    private static class RecordingView implements ForGetPwActivityView {
        final List<String> hints = new ArrayList<>();
        /**
         * Stays false unless the presenter asks the view to close the page.
         */
        boolean closed;

        @Override
        public void pageHint(String hint) {
            hints.add(hint);
        }

        @Override
        public void getVerificationCode() {
        }

        @Override
        public void startCountDown() {
        }

        @Override
        public void closePage() {
            closed = true;
        }
    }
}
