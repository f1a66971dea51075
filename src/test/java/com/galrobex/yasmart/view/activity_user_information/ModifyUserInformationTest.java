/*
 * Tests the profile editors opened from the settings screen, one fresh login and settings activity
 * per test. open taps a settings row, checks the request code and builds the editor from the
 * intent started for a result; finish presses the editor's button, waits for it to close and hands
 * its result back to settings. Successful changes are checked both on the server account and in
 * the settings views. Other tests check that a get-code button stays disabled during its
 * countdown, that a refused code request re-enables it, and that refused changes show a failure
 * hint while the editor stays open.
 */
package com.galrobex.yasmart.view.activity_user_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.view.activity_set.SetActivity;
import com.galrobex.yasmart.view.activity_set.SetActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Random;

import server.Accounts;

/**
 * Each editor, opened from its settings row, changes the profile on the stand-in and, for
 * nickname, phone and e-mail, hands the new value back to the settings screen.
 */
public class ModifyUserInformationTest extends AppTestBase {
    /**
     * Built fresh for each test by openSettings and used as the source of every editor's intent.
     */
    private SetActivity settings;
    /**
     * The server's account for this login; the tests read its fields after an editor has finished.
     */
    private Accounts.Account account;

    @Before
    public void openSettings() throws Exception {
        MobileLogin login = logIn();
        settings = SetActivityTest.openSettings(login);
        account = server.accounts().authorized(login.getUser_id() + "", login.getApi_key(), login.getToken());
    }

    @Test
    public void changesNickname() throws Exception {
        Activity editor = open(R.id.nick_name_layout, ModifyNickNameActivity.class);
        type(editor, R.id.nick_name_et, "小明");
        // finish also hands the editor's result back, which is how the new nickname reaches the
        // settings view checked below.
        finish(editor, R.id.save_button);

        assertEquals("小明", account.name);
        assertEquals("小明", text(R.id.user_nickname_tv));
    }

    @Test
    public void changesEmailWithCodeAndPassword() throws Exception {
        // A random address so repeated runs do not pick one already in use.
        String email = "u" + new Random().nextInt(1000000) + "@mail.example";
        Activity editor = open(R.id.email_layout, ModifyEmailActivity.class);
        type(editor, R.id.email_edit_text, email);
        editor.findViewById(R.id.get_code_button).performClick();
        // The code is sent in the background; the test polls the server until it holds one for
        // this address.
        await("e-mail code", () -> server.lastCode(email) != null);
        type(editor, R.id.code_edit_text, server.lastCode(email));
        // The change also needs the account password, the "secret1" used throughout these tests.
        type(editor, R.id.pw_edit_text, "secret1");
        finish(editor, R.id.confirm_button);

        assertEquals(email, account.email);
        assertEquals(email, text(R.id.email_tv));
    }

    @Test
    public void changesPhoneWithCodeAndPassword() throws Exception {
        // A random number starting with "136", followed by eight zero-padded digits.
        String phone = String.format("136%08d", new Random().nextInt(100000000));
        Activity editor = open(R.id.phone_number_layout, ModifyPhoneNumberActivity.class);
        type(editor, R.id.phone_number_edit_text, phone);
        editor.findViewById(R.id.get_code_button).performClick();
        await("phone code", () -> server.lastCode(phone) != null);
        type(editor, R.id.code_edit_text, server.lastCode(phone));
        type(editor, R.id.pw_edit_text, "secret1");
        finish(editor, R.id.confirm_button);

        assertEquals(phone, account.phone);
        assertEquals(phone, text(R.id.p_number_tv));
    }

    @Test
    public void changesPassword() throws Exception {
        settings.findViewById(R.id.pass_word_layout).performClick();
        // The password editor is started without a result, so it is read from
        // getNextStartedActivity and nothing is handed back to settings.
        Activity editor = Robolectric.buildActivity(ModifyPassWordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(editor, R.id.old_pw_et, "secret1");
        type(editor, R.id.top_pw_et, "new5678");
        type(editor, R.id.bottom_pw_et, "new5678");
        editor.findViewById(R.id.confirm_button).performClick();
        // Finishing is the editor's sign that the server accepted the change.
        await("password changed", editor::isFinishing);

        assertEquals("new5678", account.password);
    }

    @Test
    public void getCodeStaysLockedWhileCountingDown() throws Exception {
        String phone = String.format("136%08d", new Random().nextInt(100000000));
        Activity editor = open(R.id.phone_number_layout, ModifyPhoneNumberActivity.class);
        type(editor, R.id.phone_number_edit_text, phone);
        editor.findViewById(R.id.get_code_button).performClick();
        await("phone code", () -> server.lastCode(phone) != null);
        // Editing the number after the request must not re-enable the button while its countdown
        // is running.
        type(editor, R.id.phone_number_edit_text, phone + "0");
        assertFalse(editor.findViewById(R.id.get_code_button).isEnabled());

        String email = "u" + new Random().nextInt(1000000) + "@mail.example";
        // Opening the e-mail editor overwrites started; the phone editor is not used again.
        editor = open(R.id.email_layout, ModifyEmailActivity.class);
        type(editor, R.id.email_edit_text, email);
        editor.findViewById(R.id.get_code_button).performClick();
        await("e-mail code", () -> server.lastCode(email) != null);
        type(editor, R.id.email_edit_text, "x" + email);
        assertFalse(editor.findViewById(R.id.get_code_button).isEnabled());
    }

    @Test
    public void refusedCodeRequestSaysSoAndUnlocks() throws Exception {
        Activity editor = open(R.id.phone_number_layout, ModifyPhoneNumberActivity.class);
        // the account's own number is taken, so the stand-in sends no code
        type(editor, R.id.phone_number_edit_text, account.phone);
        editor.findViewById(R.id.get_code_button).performClick();
        await("failure hint", () -> shows(editor, editor.getString(R.string.get_code_fail)));
        // After a refused request the button is enabled again, so the user can try once more.
        assertTrue(editor.findViewById(R.id.get_code_button).isEnabled());
    }

    @Test
    public void refusedChangesSaySo() throws Exception {
        settings.findViewById(R.id.pass_word_layout).performClick();
        Activity editor = Robolectric.buildActivity(ModifyPassWordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // A wrong old password makes the server refuse the change.
        type(editor, R.id.old_pw_et, "wrong12");
        type(editor, R.id.top_pw_et, "new5678");
        type(editor, R.id.bottom_pw_et, "new5678");
        editor.findViewById(R.id.confirm_button).performClick();
        await("password failure hint", () -> shows(editor, editor.getString(R.string.modify_fail)));
        assertFalse(editor.isFinishing());

        Activity phoneEditor = open(R.id.phone_number_layout, ModifyPhoneNumberActivity.class);
        type(phoneEditor, R.id.phone_number_edit_text, String.format("136%08d", new Random().nextInt(100000000)));
        // No code was requested for this number, so the server refuses the change.
        type(phoneEditor, R.id.code_edit_text, "000000");
        type(phoneEditor, R.id.pw_edit_text, "secret1");
        phoneEditor.findViewById(R.id.confirm_button).performClick();
        await("phone failure hint", () -> shows(phoneEditor, phoneEditor.getString(R.string.modify_fail)));
        assertFalse(phoneEditor.isFinishing());

        Activity emailEditor = open(R.id.email_layout, ModifyEmailActivity.class);
        type(emailEditor, R.id.email_edit_text, "u" + new Random().nextInt(1000000) + "@mail.example");
        type(emailEditor, R.id.code_edit_text, "000000");
        type(emailEditor, R.id.pw_edit_text, "secret1");
        emailEditor.findViewById(R.id.confirm_button).performClick();
        await("e-mail failure hint", () -> shows(emailEditor, emailEditor.getString(R.string.modify_fail)));
        assertFalse(emailEditor.isFinishing());
    }

    /**
     * Set by open and read by finish, so finish always answers the most recently opened editor;
     * calling finish before any open would dereference null.
     */
    private ShadowActivity.IntentForResult started;

    /** Taps the settings row and builds the editor from the intent it started for a result. */
    private <T extends Activity> T open(int row, Class<T> editor) {
        settings.findViewById(row).performClick();
        started = shadowOf(settings).getNextStartedActivityForResult();
        // Each editor must be started with SetActivity.REQUESTCODE, the code settings expects its
        // result under.
        assertEquals(SetActivity.REQUESTCODE, started.requestCode);
        return Robolectric.buildActivity(editor, started.intent).setup().get();
    }

    /** Taps the editor's button, waits for it to close and hands its result to settings. */
    private void finish(Activity editor, int button) throws InterruptedException {
        editor.findViewById(button).performClick();
        await("editor closed", editor::isFinishing);
        // The editor's result code and intent are passed to settings as the answer to the request
        // open captured.
        shadowOf(settings).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads a value from the settings screen, where editors' results end up.
     */
    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
