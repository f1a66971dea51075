/*
 * Walks the feedback form: the commit button stays disabled until both content and contact are
 * filled, a contact that is not an e-mail address is rejected with a hint, and a valid address
 * sends the feedback to the server.
 */
package com.galrobex.yasmart.view.activity_feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedBackActivityTest extends AppTestBase {

    @Test
    public void sendsFeedbackWithValidContact() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.feedback_content_edit);
        EditText contact = activity.findViewById(R.id.contact_information_edit);
        assertFalse(activity.findViewById(R.id.commit_textview).isEnabled());
        content.setText("识别很准，希望支持更多语言");
        assertFalse(activity.findViewById(R.id.commit_textview).isEnabled());

        // 12345 fills the field, which enables commit, but it is not an e-mail address.
        contact.setText("12345");
        assertTrue(activity.findViewById(R.id.commit_textview).isEnabled());
        activity.findViewById(R.id.commit_textview).performClick();
        // Runs the main looper so the hint posted by the click is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, activity.getString(R.string.ph_email_error)));

        contact.setText("user@mail.example");
        activity.findViewById(R.id.commit_textview).performClick();
        // Sending goes to the server, so the success hint is awaited instead of checked at once.
        await("success hint", () -> shows(activity, activity.getString(R.string.feedback_success)));
    }
}
