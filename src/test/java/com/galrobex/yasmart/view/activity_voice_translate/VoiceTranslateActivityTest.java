/*
 * Robolectric tests that build VoiceTranslateActivity over Realm records stored beforehand and
 * drive it as a user would. They press its two hold-to-talk layouts, inject results into the
 * latest ShadowSpeechRecognizer, and click RecyclerView rows and the edit dialog. Each check reads
 * the bubbles, the adapter's data, the recogniser intent's language or the TextToSpeech shadow.
 * Work the screen posts runs only when a helper advances the main looper through idle(), and
 * translations that arrive later are waited for with await and a condition. setUp must run before
 * any activity is built, because every test opens one and holds or taps it.
 */
package com.galrobex.yasmart.view.activity_voice_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceTranslateMessageLocal;
import com.galrobex.yasmart.tools.adapter.VoiceActivityRecyclerViewAdapter;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.view.activity_language_choice.LanguageChoiceActivity;
import com.lanridex.yatrans.speech_recognition.SignalFlight.SpeechRecognition_SF;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The voice screen end to end: Realm history, language picker and swap, recognition through the
 * platform recogniser's shadow, translation by the stand-in server, speech through the TextToSpeech
 * shadow, and the row actions.
 */
@Config(qualifiers = "h800dp")
public class VoiceTranslateActivityTest extends AppTestBase {
    /**
     * Robolectric's application, fetched again for each test; it grants the permission, backs
     * every RealmHelper and gives the clipboard service.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity opens, since all but one test press a voice layout and
        // expect the recogniser to be reached.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // frames only as time passes, so the recorder's 60 s progress animation cannot run the clock out
        ShadowChoreographer.setPaused(true);
        // the speech engine is one for the process: a speech an earlier test left going is over
        SpeechRecognition_SF.getInstance(app).stopSpeak();
    }

    @Test
    public void showsHistoryFromDatabase() {
        // Side 1 should render as a left bubble and side 2 as a right one; the shown time keeps
        // only month, day, hour and minute of the stored string.
        store(record("2026/01/02 09:30:00", "你好", "[en] 你好", "zh", "en", 1),
                record("2026/01/02 09:31:00", "thanks", "[zh] thanks", "en", "zh", 2));
        VoiceTranslateActivity activity = open();

        // With nothing picked yet the source label is Chinese and the other side asks for English,
        // matching the zh-CN and en-US the recogniser gets in the other tests.
        assertEquals("中文", activity.original_textview.getText().toString());
        assertEquals("请说英语", activity.tr_voice_input_textview.getText().toString());
        assertEquals("01/02 09:30", text(row(activity, 0), R.id.time));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.left_msg_layout).getVisibility());
        assertEquals("[en] 你好", text(row(activity, 0), R.id.left_translation_textview));
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.left_msg_layout).getVisibility());
        assertEquals("thanks", text(row(activity, 1), R.id.right_original_text_textview));
    }

    @Test
    public void chosenAndSwappedLanguagesRecogniseWithTheirOwnCodes() {
        VoiceTranslateActivity activity = open();
        // Tapping the source language label must start LanguageChoiceActivity for a result, which
        // is then answered by hand with a bean under the "data" extra.
        activity.originalTextView_layout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LanguageChoiceActivity.class.getName(), picker.intent.getComponent().getClassName());
        LanguageList.LangListDataBean japanese = new LanguageList.LangListDataBean();
        japanese.setCode("ja");
        japanese.setName("日语");
        japanese.setAsr_code("jpn-JPN");
        japanese.setIstts_android("1");
        shadowOf(activity).receiveResult(picker.intent, 789, new Intent().putExtra("data", japanese));
        // The pick takes effect at once: the hint of the or_voice_input_layout side now names the
        // picked language.
        assertEquals("请说日语", activity.or_voice_input_textview.getText().toString());

        // The swap exchanges the labels, so source Japanese and target English become source
        // English and target Japanese.
        activity.switch_icon.performClick();
        assertEquals("英语", activity.original_textview.getText().toString());
        assertEquals("日语", activity.translation_textview.getText().toString());
        // The recognition code follows the language across the swap: the tr_ side now gets the
        // picked bean's asr_code and the or_ side gets en-US.
        assertEquals("jpn-JPN", holdAndCancel(activity.tr_voice_input_layout));
        assertEquals("en-US", holdAndCancel(activity.or_voice_input_layout));

        VoiceTranslateActivity reopened = open(); // the pick was cached for the source side
        // Only the pick survived reopening; the swap did not, as the source is Japanese again
        // rather than English.
        assertEquals("日语", reopened.original_textview.getText().toString());
        assertEquals("jpn-JPN", holdAndCancel(reopened.or_voice_input_layout));
    }

    @Test
    public void speechOnEitherSideIsTranslatedStoredAndShownAndSlideUpCancels() throws Exception {
        VoiceTranslateActivity activity = open();
        // Speaking on the or_ side must reach the recogniser with zh-CN and yield a left bubble
        // whose translation carries the target code in front.
        speak(activity.or_voice_input_layout, "早上好");
        assertEquals("zh-CN", lastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        await("left bubble", () -> rows(activity).size() == 1);
        assertEquals("[en] 早上好", text(row(activity, 0), R.id.left_translation_textview));
        // The translating dialog is closed once the translation has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Thread.sleep(1100); // records are keyed by their time to the second
        speak(activity.tr_voice_input_layout, "good night");
        await("right bubble", () -> rows(activity).size() == 2);
        assertEquals("[zh] good night", text(row(activity, 1), R.id.right_translation_textview));

        // Pressing at y 10 and moving to y -50, above the layout's top edge, switches the recorder
        // hint to its cancel text; releasing there drops the recording, so no third row appears.
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_DOWN, 10);
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_MOVE, -50);
        assertEquals("松开手指，取消识别", text(activity.voice_recorder_hint_view, R.id.recording_hint));
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_UP, -50);
        assertEquals(View.INVISIBLE, activity.voice_recorder_hint_view.getVisibility());
        assertEquals(2, rows(activity).size());

        // After leaving and reopening, the rows come back from Realm with their side, here 2 for
        // the tr_ side.
        activity.return_icon.performClick();
        List<VoiceTranslateMessageLocal> reopened = rows(open());
        assertEquals("good night", reopened.get(1).getOriginalText());
        assertEquals(2, reopened.get(1).getPosition());
    }

    @Test
    public void tappingATranslationSpeaksIt() {
        // A zh to en record; tapping its translation should speak that text in Locale.US.
        store(record("2026/01/02 09:30:00", "你好", "Hello there", "zh", "en", 1));
        VoiceTranslateActivity activity = open();
        row(activity, 0).findViewById(R.id.left_translation_textview).performClick();

        ShadowTextToSpeech tts = speechEngine();
        assertEquals("Hello there", tts.getLastSpokenText());
        assertEquals(Locale.US, tts.getCurrentLanguage());
    }

    @Test
    public void copyDeleteThenPlayAndEditHitTheRightRows() throws Exception {
        // Times differ by a second each, since rows are keyed by their time; the first two are
        // left rows, the third a right one.
        store(record("2026/01/02 09:30:01", "一", "[en] 一", "zh", "en", 1),
                record("2026/01/02 09:30:02", "二", "[en] 二", "zh", "en", 1),
                record("2026/01/02 09:30:03", "three", "[zh] three", "en", "zh", 1));
        VoiceTranslateActivity activity = open();
        // A long click on the original text copies it to the system clipboard.
        row(activity, 0).findViewById(R.id.left_original_text_textview).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting the first row removes it from Realm too, leaving two records.
        row(activity, 0).findViewById(R.id.delete_textview).performClick();
        idle();
        assertEquals(2, new RealmHelper(app).queryAllDatas(new VoiceTranslateMessageLocal(),
                VoiceTranslateMessageLocal.class, "homePageTranslateRecordBuildTime").size());

        // Row 0 is now the second record, an en target, so speech uses Locale.US.
        row(activity, 0).findViewById(R.id.left_translation_textview).performClick();
        assertEquals(Locale.US, speechEngine().getCurrentLanguage());

        // Clicking the original text opens an edit dialog filled with that row's text.
        row(activity, 0).findViewById(R.id.left_original_text_textview).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = find(dialog, EditText.class, null);
        assertEquals("二", input.getText().toString());
        input.setText("两");
        find(dialog, TextView.class, "确定").performClick();
        idle(); // the dialog hands the click on after a moment
        // Confirming re-translates the same row in place, and the right row stays at index 1.
        await("re-translated row", () -> "[en] 两".equals(rows(activity).get(0).getTranslationText()));
        assertEquals("three", rows(activity).get(1).getOriginalText());
        assertEquals("[en] 两", text(row(activity, 0), R.id.left_translation_textview));
    }

    @Test
    public void tapsRightAfterADeleteHitTheRowsTheyShow() throws Exception {
        store(record("2026/01/02 09:30:01", "一", "[en] 一", "zh", "en", 1),
                record("2026/01/02 09:30:02", "二", "[en] 二", "zh", "en", 1),
                record("2026/01/02 09:30:03", "three", "[zh] three", "en", "zh", 1));
        VoiceTranslateActivity activity = open();
        // Both row views are captured before the delete and used afterwards, while the list still
        // shows them at their old places.
        View first = row(activity, 0), second = row(activity, 1);
        first.findViewById(R.id.delete_textview).performClick();
        first.findViewById(R.id.delete_textview).performClick(); // a double tap
        // before the list is laid out again
        second.findViewById(R.id.left_translation_textview).performClick();
        second.findViewById(R.id.left_original_text_textview).performClick();
        // The taps act on the record the second view shows, which the double tap did not delete:
        // only one row goes and it is the second row that is edited.
        assertEquals(Locale.US, speechEngine().getCurrentLanguage());
        assertEquals(2, rows(activity).size());

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText("两");
        find(dialog, TextView.class, "确定").performClick();
        idle();
        await("re-translated row", () -> "[en] 两".equals(rows(activity).get(0).getTranslationText()));
        assertEquals("[zh] three", rows(activity).get(1).getTranslationText());
    }

    @Test
    public void releasingAfterTheRecogniserEndedOrTheMinuteRanOutLetsTheScreenGo() {
        VoiceTranslateActivity activity = open();
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_DOWN, 10);
        // The recogniser ends with an error while the finger is still down; the release after it
        // must still drop the wake lock and the pressed state.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_UP, 10);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(activity.or_voice_input_layout.isPressed());

        touch(activity.or_voice_input_layout, MotionEvent.ACTION_DOWN, 10);
        // Advancing 61 s passes the one-minute recording limit before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_UP, 10);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void failedTranslationClosesTheTranslatingDialog() throws Exception {
        VoiceTranslateActivity activity = open();
        holdAndRelease(activity.or_voice_input_layout);
        // Releasing after a hold shows the translating dialog until the translation answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        hear(" "); // the server refuses a blank text
        await("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The failed translation leaves no row behind.
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void withoutNetworkHoldingShowsTheHintAndRecordsNothing() {
        VoiceTranslateActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail before recording starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpeechRecognizer before = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        touch(activity.or_voice_input_layout, MotionEvent.ACTION_DOWN, 10);
        // The no-network hint is searched for anywhere in the window's view tree.
        assertNotNull(find(activity.getWindow().getDecorView(), TextView.class, "网络未连接，请检查网络设置"));
        // The same recogniser as before means a hold without network never created a new one, and
        // the recorder hint stays hidden.
        assertSame(before, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(View.INVISIBLE, activity.voice_recorder_hint_view.getVisibility());
    }

    // --- helpers ---

    private VoiceTranslateActivity open() {
        // setup() runs create, start, resume and visible; the idle lets the history load and the
        // list lay out before the test reads it.
        VoiceTranslateActivity activity = Robolectric.buildActivity(VoiceTranslateActivity.class).setup().get();
        idle();
        return activity;
    }

    private void store(VoiceTranslateMessageLocal... records) {
        RealmHelper helper = new RealmHelper(app);
        // Records must be stored before open(), since the activity reads them only when it starts.
        for (VoiceTranslateMessageLocal r : records) helper.addOneData(r);
    }

    private static VoiceTranslateMessageLocal record(String time, String text, String translation, String from, String to, int side) {
        // Argument order is text, translation, time, then the source and target codes and the
        // side; the empty strings and "1" are the same for every record.
        return new VoiceTranslateMessageLocal(text, translation, time, "", from, to, side, "", "1");
    }

    private static List<VoiceTranslateMessageLocal> rows(VoiceTranslateActivity activity) {
        // The adapter's own list, in display order, so tests can check data that has not been
        // drawn yet.
        return ((VoiceActivityRecyclerViewAdapter) activity.msg_recycle_view.getAdapter()).getTotalDatas();
    }

    private static View row(VoiceTranslateActivity activity, int position) {
        // Idling first lets RecyclerView lay out after a change; a position not laid out has no
        // view holder and the lookup throws. The h800dp screen leaves room for all three rows.
        idle();
        return activity.msg_recycle_view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float y) {
        // x is always 10 and y is given, so a negative y lands above the view; down and event
        // times are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        idle();
    }

    /** Holds a side, lets the recogniser hear the text and releases. */
    private static void speak(View side, String heard) {
        holdAndRelease(side);
        hear(heard);
    }

    private static void holdAndRelease(View side) {
        touch(side, MotionEvent.ACTION_DOWN, 10);
        touch(side, MotionEvent.ACTION_UP, 10);
    }

    private static void hear(String heard) {
        Bundle results = new Bundle();
        // A single recognition candidate, delivered to the recogniser made by the latest press, so
        // it must follow the touches.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }

    /** Holds a side, slides up and releases; returns the language the recogniser was asked for. */
    private static String holdAndCancel(View side) {
        touch(side, MotionEvent.ACTION_DOWN, 10);
        // Read while the finger is down, when the recogniser has been started with its intent.
        String language = lastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
        // Released at y -50, above the layout, so the recording is cancelled and nothing is
        // translated.
        touch(side, MotionEvent.ACTION_UP, -50);
        return language;
    }

    private static Intent lastRecognizerIntent() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
    }

    /** The engine of the latest speech, started as the platform starts it. */
    private static ShadowTextToSpeech speechEngine() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Lets work posted by the init callback run before the shadow is read.
        idle();
        return tts;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first search that returns the first view of the type; a null text matches any,
        // otherwise the view is cast to TextView to compare, so a text filter needs a TextView
        // type. It returns null when nothing matches.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms, running whatever falls due, which covers the
        // short delay the dialog needs before passing on its click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
