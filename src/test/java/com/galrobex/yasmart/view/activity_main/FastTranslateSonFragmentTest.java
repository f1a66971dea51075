/*
 * Seeds one text and one photo record, opens the text tab of the records page and checks it lists
 * only the text record with its language pair, then taps it and checks the details screen receives
 * that record.
 */
package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.view.activity_translate_history_details.TranslateHistoryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastTranslateSonFragmentTest extends AppTestBase {

    /** R2: the text tab lists the local text records only; a tap opens the record's details. */
    @Test
    public void listsTextRecordsAndOpensTheirDetails() throws Exception {
        MainScreen.record("你好", "");
        MainScreen.record("照片里的字", "/sdcard/crop.jpg");
        MainActivity activity = MainScreen.open(1);
        MainScreen.tap(activity, activity.getString(R.string.text_translate));
        // The record's language pair is shown as source → target.
        assertTrue(MainScreen.shows(activity, "中文 → 英语"));
        assertFalse(MainScreen.shows(activity, "照片里的字"));
        MainScreen.tap(activity, "你好");
        Intent intent = MainScreen.started(activity);
        assertEquals(TranslateHistoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The record is passed as a serializable extra under data_key, carrying its translation
        // text.
        assertEquals("[en] 你好", ((DBTranslateRecord) intent.getSerializableExtra("data_key")).getTranslationText());
    }
}
