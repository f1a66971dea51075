/*
 * Registers a random phone number on the register activity with the verification code the server
 * recorded for it, and checks that the get-code button stays disabled during its countdown even
 * after the number is edited.
 */
package com.galrobex.yasmart.view.activity_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Random;

/**
 * A new phone account registers on the register screen with the code the stand-in sent.
 */
public class RegisterActivityTest extends AppTestBase {

    @Test
    public void registersWithSentCode() throws Exception {
        // The number is "137" followed by eight zero-padded random digits, so repeated runs rarely
        // reuse a number that is already registered.
        String phone = String.format("137%08d", new Random().nextInt(100000000));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_number_email_edit_text)).setText(phone);
        activity.findViewById(R.id.get_code_button).performClick();
        // The code request is sent in the background, so the test polls the server until it holds
        // a code for this number.
        await("register code", () -> server.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.password_edit_text)).setText("secret1");
        ((EditText) activity.findViewById(R.id.code_edit_text)).setText(server.lastCode(phone));

        activity.findViewById(R.id.register_button).performClick();
        // The activity finishing is the only sign of success the screen gives, so the test waits
        // for it before checking the server.
        await("registered", activity::isFinishing);

        // The password stored on the new server account must be exactly the one typed.
        assertEquals("secret1", server.accounts().find(phone).password);
    }

    @Test
    public void getCodeStaysLockedWhileCountingDown() throws Exception {
        String phone = String.format("137%08d", new Random().nextInt(100000000));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.phone_number_email_edit_text);
        account.setText(phone);
        activity.findViewById(R.id.get_code_button).performClick();
        await("register code", () -> server.lastCode(phone) != null);

        // Editing the number would be a chance for the button to come back on; it must stay
        // disabled while the countdown runs.
        account.setText(phone + "0");
        assertFalse(activity.findViewById(R.id.get_code_button).isEnabled());
    }
}
