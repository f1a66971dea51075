/*
 * Saves a photo translation record with a one-byte picture, finds it from the main screen's photo
 * translation list and opens the details activity from the intent that tap started. The details
 * must show the English translation and the language pair, copy the translation to the clipboard,
 * open the enlarge dialog and show the picture in its own dialog.
 */
package com.galrobex.yasmart.view.activity_translate_history_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.dialog.EnlargeViewDiaLog;
import com.galrobex.yasmart.widget.dialog.SeePicDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryDetailsActivityTest extends AppTestBase {

    /** R5: a photo record's details: texts, copy, enlarge and the photo full screen. */
    @Test
    public void showsCopiesEnlargesAndShowsThePhoto() throws Exception {
        // Only the file's existence matters for the record's picture path; its single byte is not
        // a real image.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1});
        }
        MainScreen.record("出口", photo.getPath());
        // The main screen is opened on page 1, where the record list that is tapped next appears.
        MainActivity main = MainScreen.open(1);
        MainScreen.tap(main, main.getString(R.string.photograph_translate));
        MainScreen.tap(main, "出口");
        TranslateHistoryDetailsActivity details = Robolectric.buildActivity(TranslateHistoryDetailsActivity.class,
                MainScreen.started(main)).setup().get();
        MainScreen.idle();
        // The "[en] " prefix is the translation the server gives for English, the pair shown
        // below.
        assertTrue(MainScreen.shows(details, "[en] 出口"));
        assertTrue(MainScreen.shows(details, "中文 → 英语"));

        details.findViewById(R.id.copy_icon).performClick();
        MainScreen.idle();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the translation, not the original text.
        assertEquals("[en] 出口", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        details.findViewById(R.id.enlarge_icon).performClick();
        MainScreen.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnlargeViewDiaLog);
        // The enlarge dialog is dismissed so that the latest dialog checked next is the one opened
        // by the picture tap.
        ShadowDialog.getLatestDialog().dismiss();

        details.findViewById(R.id.photo_picture_im).performClick();
        MainScreen.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SeePicDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
