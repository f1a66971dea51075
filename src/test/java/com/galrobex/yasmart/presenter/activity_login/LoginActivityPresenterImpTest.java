/*
 * Tests LoginActivityPresenterImp with a view that counts each call made to it. The rejection
 * tests pass one empty or malformed field and, through assertRejected, expect exactly that hint,
 * no dialog, no countdown and no new server request. The other tests first register a fresh
 * account on the test server over HTTP. They then let the presenter's real model log in or request
 * a code, and wait on the main looper until the hint with the answer arrives.
 */
package com.galrobex.yasmart.presenter.activity_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.view.activity_login.LoginActivityView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * LoginActivityPresenterImp's input checks (hint shown, no request sent) and its logins and code
 * request through the real model and the stand-in server.
 */
public class LoginActivityPresenterImpTest extends AppTestBase {
    /**
     * registerPhone sets this password, so the account logins here succeed only with this value.
     */
    private static final String PASSWORD = "secret12";

    private Context context;
    private RecordingView view;
    private LoginActivityPresenterImp presenter;

    /**
     * Runs before each test, so each test starts with an empty view and a fresh presenter.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new RecordingView();
        presenter = new LoginActivityPresenterImp(view, context);
    }

    @Test
    public void phoneLoginWithEmptyPhoneAsksForPhoneAndSendsNothing() {
        assertRejected(() -> presenter.phoneLogin("", "123456", "device"), R.string.input_phone_number);
    }

    @Test
    public void phoneLoginWithBadPhoneAsksForCorrectPhoneAndSendsNothing() {
        // "12345" is not empty but is no valid phone number, so the format hint is expected rather
        // than the empty-field hint.
        assertRejected(() -> presenter.phoneLogin("12345", "123456", "device"), R.string.input_correct_phone_number);
    }

    @Test
    public void phoneLoginWithEmptyCodeAsksForCodeAndSendsNothing() {
        assertRejected(() -> presenter.phoneLogin("13912345678", "", "device"), R.string.input_code);
    }

    @Test
    public void accountLoginWithEmptyAccountAsksForAccountAndSendsNothing() {
        assertRejected(() -> presenter.accountLogin("", PASSWORD, "device"), R.string.input_login_not_null);
    }

    @Test
    public void accountLoginWithEmptyPasswordAsksForPasswordAndSendsNothing() {
        assertRejected(() -> presenter.accountLogin("13912345678", "", "device"), R.string.input_password);
    }

    @Test
    public void phoneLoginWithSentCodeSucceedsAndSavesToken() throws Exception {
        String phone = registerPhone(PASSWORD);
        // Asking for a code makes the server issue one, and the server's message becomes the first
        // hint, so the login result is the second.
        presenter.getVerificationCode(phone);
        await("code sent", () -> !view.hints.isEmpty());
        // Reads the code the server issued for this number, which is what the user would type in.
        String code = server.lastCode(phone);

        presenter.phoneLogin(phone, code, "device-1");
        // Waits for two hints: the message about the code, then the login answer.
        await("login answer", () -> view.hints.size() == 2);

        assertEquals(context.getString(R.string.login_success), view.hints.get(1));
        assertNotNull(view.saved);
        assertEquals(200, view.saved.getCode());
        // A positive user id and a non-empty token show the session came from the server's answer.
        assertTrue(view.saved.getUser_id() > 0);
        assertFalse(view.saved.getToken().isEmpty());
        // Across the code request and the login, exactly one loading dialog was shown and one was
        // dismissed.
        assertEquals(1, view.dialogs);
        assertEquals(1, view.dismissed);
    }

    @Test
    public void accountLoginWithRightPasswordSavesToken() throws Exception {
        String phone = registerPhone(PASSWORD);

        presenter.accountLogin(phone, PASSWORD, "device-1");
        await("login answer", () -> !view.hints.isEmpty());

        assertEquals(context.getString(R.string.login_success), view.hints.get(0));
        assertFalse(view.saved.getApi_key().isEmpty());
        assertFalse(view.saved.getToken().isEmpty());
    }

    @Test
    public void accountLoginWithWrongPasswordShowsLoginFail() throws Exception {
        String phone = registerPhone(PASSWORD);

        presenter.accountLogin(phone, "wrong-password", "device-1");
        await("login answer", () -> !view.hints.isEmpty());

        assertEquals(context.getString(R.string.login_fail), view.hints.get(0));
        // No session is saved on a failed login, yet the dialog is still dismissed once.
        assertNull(view.saved);
        assertEquals(1, view.dismissed);
    }

    @Test
    public void getVerificationCodeStartsCountDownAndShowsServerMessage() throws Exception {
        String phone = registerPhone(PASSWORD);

        presenter.getVerificationCode(phone);
        // The countdown starts inside the call, before the server answers, so it is checked before
        // the wait.
        assertEquals(1, view.countDowns);
        await("server message", () -> !view.hints.isEmpty());

        assertEquals("验证码已发送", view.hints.get(0));
        assertNotNull(server.lastCode(phone));
    }

    private void assertRejected(Runnable call, int hint) {
        // Requests made before this call are left out of the comparison below.
        int before = server.requestCount();
        call.run();
        // Idling lets any hint the presenter posts to the main looper arrive before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one hint shows that the checks stop at the first bad field.
        assertEquals(1, view.hints.size());
        assertEquals(context.getString(hint), view.hints.get(0));
        assertEquals(0, view.dialogs);
        assertEquals(0, view.countDowns);
        assertEquals(before, server.requestCount());
    }

    /**
     * Records what the presenter asks of the view.
     */
    private static class RecordingView implements LoginActivityView {
        final List<String> hints = new ArrayList<>();
        int countDowns;
        int dialogs;
        int dismissed;
        /**
         * Stays null until saveLoginInformation is called, and so also after a failed login.
         */
        MobileLogin saved;

        @Override
        public void startCountDown() {
            countDowns++;
        }

        @Override
        public void showDiaLog() {
            dialogs++;
        }

        @Override
        public void dismissDiaLog() {
            dismissed++;
        }

        @Override
        public void saveLoginInformation(MobileLogin mobileLogin) {
            saved = mobileLogin;
        }

        @Override
        public void pageHint(String errorMessage) {
            hints.add(errorMessage);
        }
    }
}
