/*
 * Writes a text file and a jpg into the Download folder, opens the document translation screen and
 * builds the file picker from the intent it starts for a result. Only the text file should be
 * listed; tapping it hands the picker's result back, after which the file name is shown and
 * translating is allowed. The preview handler then starts a viewer whose text view must hold the
 * file name, a blank line and the content. Each activity is built separately from the intent the
 * previous one started, and results are passed across by hand with shadowOf.
 */
package com.galrobex.yasmart.view.activity_select_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_see_file.SeeFileActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A document saved on the device is chosen for the document screen and previewed.
 */
public class SelectFileActivityTest extends AppTestBase {

    @Test
    public void documentOnTheDeviceIsChosenAndPreviewed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Files.write(new File(folder, "notes.txt").toPath(), "你好\nhello".getBytes(StandardCharsets.UTF_8));
        // The jpg is there so that a list showing exactly one entry proves it was left out.
        Files.write(new File(folder, "photo.jpg").toPath(), new byte[]{1, 2});

        WordTranslateActivity words = Robolectric.buildActivity(WordTranslateActivity.class).setup().get();
        // Translating is disabled until a file has been chosen.
        assertFalse(words.findViewById(R.id.translate_button).isEnabled());
        words.findViewById(R.id.post_file_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(words).getNextStartedActivityForResult();
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The listing is filled asynchronously; a count of one means only notes.txt qualified.
        await("documents listed", () -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out by hand so that it creates the row view;
        // without a layout pass findViewHolderForAdapterPosition returns null for position 0.
        list.measure(list.getWidth(), list.getHeight());
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The picker's result code and intent are delivered to the document screen as the answer
        // to its original request.
        shadowOf(words).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("notes.txt", ((TextView) words.findViewById(R.id.file_name_tv)).getText().toString());
        assertTrue(words.findViewById(R.id.translate_button).isEnabled());

        // the preview button is hidden once a file is chosen; its handler still runs
        words.findViewById(R.id.see_file_button).performClick();
        SeeFileActivity viewer = Robolectric.buildActivity(SeeFileActivity.class, shadowOf(words).getNextStartedActivity()).setup().get();
        // The reader's first child is a ScrollView whose single child is the text view holding the
        // preview.
        TbsReaderView reader = (TbsReaderView) ((LinearLayout) viewer.findViewById(R.id.container)).getChildAt(0);
        TextView shown = (TextView) ((ScrollView) reader.getChildAt(0)).getChildAt(0);
        assertEquals("notes.txt\n\n你好\nhello", shown.getText().toString());
    }
}
