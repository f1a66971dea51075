/*
 * Checks the text translation screen: an empty input only shows a snackbar hint, a target language
 * is chosen by answering the chooser's request, and typed text is translated by the server and
 * saved to Realm. The saved record must carry the trimmed original, the reply, the zh to ja
 * language codes, the chosen language's name and an empty picture path.
 */
package com.galrobex.yasmart.view.activity_text_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.tools.database.RealmHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The text translation screen against the stand-in's trans_text. */
public class TextTranslateActivityTest extends AppTestBase {

    @Test
    public void typedTextIsTranslatedAndSavedAsATextRecord() throws Exception {
        TextTranslateActivity activity = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.text_result_textview);
        activity.findViewById(R.id.translate_textview).performClick();
        // The snackbar is shown through the main looper, so it is idled before the hint is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The hint is found by the material library's snackbar text id, which is only present
        // while a snackbar is showing.
        TextView hint = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("empty text gives a hint", hint);
        assertEquals("请输入要翻译的文本", hint.getText().toString());

        activity.findViewById(R.id.translation_layout).performClick();
        IntentForResult choice = shadowOf(activity).getNextStartedActivityForResult();
        LanguageList.LangListDataBean japanese = new LanguageList.LangListDataBean();
        japanese.setName("日语");
        japanese.setCode("ja");
        // The chooser's request is answered with result code 789 and a Japanese bean under "data";
        // the target label must show its name.
        shadowOf(activity).receiveResult(choice.intent, 789, new Intent().putExtra("data", japanese));
        assertEquals("日语", ((TextView) activity.findViewById(R.id.translation_textview)).getText().toString());

        ((EditText) activity.findViewById(R.id.text_input_edittext)).setText(" 你好 ");
        activity.findViewById(R.id.translate_textview).performClick();
        // The reply arrives asynchronously; the result view is empty until then.
        await("translation", () -> result.getText().length() > 0);
        assertEquals("[ja] 你好", result.getText().toString());
        RealmHelper realm = new RealmHelper(activity);
        List<DBTranslateRecord> records = realm.queryAllDatas(new DBTranslateRecord(), DBTranslateRecord.class, "buildTime");
        assertEquals(1, records.size());
        DBTranslateRecord record = records.get(0);
        // A text record has an empty picture path, unlike photo records, whose path points at the
        // cropped picture.
        assertEquals("", record.getCropImaPath());
        assertEquals("你好", record.getOriginalText());
        assertEquals("[ja] 你好", record.getTranslationText());
        // The source stays at the default zh, the target is the chosen ja, and the language word
        // saved is the name from the chosen bean.
        assertTrue("zh".equals(record.getFrom()) && "ja".equals(record.getTo()) && "日语".equals(record.getTranslationLanguageWord()));
        realm.close();
    }
}
