/*
 * Drives RegisterActivityPresenterImp with a RecordingView that logs hints, countdown starts and
 * page closes. It also uses the server from AppTestBase, whose request count, stored codes and
 * accounts the tests read. One test feeds invalid input and expects one hint per call with no
 * request sent. One registers an e-mail account using the code the server recorded. One swaps the
 * presenter's model to capture the invite argument.
 */
package com.galrobex.yasmart.presenter.activity_register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_register.RegisterActivityModelImp;
import com.galrobex.yasmart.view.activity_register.RegisterActivityView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * RegisterActivityPresenterImp: each bad field stops the register with its own hint and sends
 * nothing, checked in the presenter's order; an e-mail address takes the e-mail code and type.
 */
public class RegisterActivityPresenterImpTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so each test starts with fresh view records; view
     * is declared before presenter because the presenter receives it when it is constructed.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingView view = new RecordingView();
    private final RegisterActivityPresenterImp presenter = new RegisterActivityPresenterImp(view, context);

    @Test
    public void badFieldsShowTheirHintAndSendNothing() {
        // Read before the calls, so the last assertion counts only requests these calls could have
        // made.
        int before = server.requestCount();
        // Seven digits is neither a mobile number nor an e-mail address, so no code is requested
        // and the first hint is the account hint.
        presenter.getVerificationCode("1391234");
        // With every field bad, only the account hint appears: the account is checked first and
        // each call stops at its first failure.
        presenter.register("abc", "", "", "");
        presenter.register("13912345678", "", "123456", "");
        // Five characters here and twenty-one below fall outside the accepted length; six
        // characters passes.
        presenter.register("13912345678", "12345", "123456", "");
        presenter.register("13912345678", "123456789012345678901", "123456", "");
        // Account and password are valid and the code is empty, so the last check in the order
        // gives its hint.
        presenter.register("13912345678", "123456", "", "");
        // Runs anything the presenter posted to the main thread before the recorded hints are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        // The expected hints line up one for one, in order, with the calls above.
        for (int hint : new int[]{R.string.ph_email_error, R.string.ph_email_error, R.string.input_pw_hint,
                R.string.pw_lenght_6, R.string.pw_lenght_20, R.string.input_code}) {
            expected.add(context.getString(hint));
        }
        assertEquals(expected, view.hints);
        assertEquals(0, view.countDowns);
        assertEquals(before, server.requestCount());
    }

    @Test
    public void emailRegistersWithEmailCode() throws Exception {
        // A random local part gives each run its own address.
        String email = "r" + new Random().nextInt(1000000) + "@mail.example";
        presenter.getVerificationCode(email);
        await("e-mail code", () -> server.lastCode(email) != null);

        // The invite is empty; the code is the one the server stored for this address.
        presenter.register(email, "secret1", server.lastCode(email), "");
        // closePage is how the presenter reports a finished register.
        await("registered", () -> view.closed);

        // Exactly one countdown, from the single code request.
        assertEquals(1, view.countDowns);
        assertEquals(email, server.accounts().find(email).email);
    }

    @Test
    public void registerSendsTheInviteCode() {
        List<String> invites = new ArrayList<>();
        // Replaces the private model by reflection before the call, so register reaches this
        // override and no request is sent.
        ReflectionHelpers.setField(presenter, "registerActivityModel", new RegisterActivityModelImp() {
            @Override
            public void register(String username, String password, String code, String invite, String type,
                                 RequestResultListener listener) {
                invites.add(invite);
            }
        });
        presenter.register("13912345678", "secret1", "123456", "AB12CD");
        // The invite reaches the model unchanged, in a single call.
        assertEquals(List.of("AB12CD"), invites);
    }

    /** Records what the presenter asks of the view. */
    private static class RecordingView implements RegisterActivityView {
        final List<String> hints = new ArrayList<>();
        int countDowns;
        boolean closed;

        @Override
        public void pageHint(String hint) {
            hints.add(hint);
        }

        @Override
        public void startCountDown() {
            countDowns++;
        }

        /**
         * Dialog calls are accepted but not recorded, since no test checks them.
         */
        @Override
        public void showDiaLog() {
        }

        @Override
        public void dismissDiaLog() {
        }

        @Override
        public void closePage() {
            closed = true;
        }
    }
}
