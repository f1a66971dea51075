/*
 * Seeds two local translation records, one with an empty crop path and one with a photo path, then
 * opens main page 1 on its photograph tab. It checks that only the record with a path is listed.
 * It also checks that tapping that record starts TranslateHistoryDetailsActivity with the record
 * serialized under data_key.
 */
package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class PhotographTranslateFragmentTest extends AppTestBase {

    /** R3: the photo tab lists the local photo records only; a tap opens the record's details. */
    @Test
    public void listsPhotoRecordsAndOpensTheirDetails() throws Exception {
        // The empty second argument is the crop-image path, so this record must stay off the photo
        // tab.
        MainScreen.record("你好", "");
        MainScreen.record("照片里的字", "/sdcard/crop.jpg");
        MainActivity activity = MainScreen.open(1);
        MainScreen.tap(activity, activity.getString(R.string.photograph_translate));
        assertFalse(MainScreen.shows(activity, "你好"));
        MainScreen.tap(activity, "照片里的字");
        Intent intent = MainScreen.started(activity);
        assertEquals(TranslateHistoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Reading getCropImaPath back shows the whole record travelled in the intent, not just its
        // text.
        assertEquals("/sdcard/crop.jpg", ((DBTranslateRecord) intent.getSerializableExtra("data_key")).getCropImaPath());
    }
}
