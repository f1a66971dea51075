/*
 * Drives the photo-translation activity under Robolectric through four flows: taking and rotating
 * a camera picture, translating an album picture, translating the screen region under the get-word
 * lens, and choosing, swapping and keeping languages while toggling flash. Each helper click idles
 * the main looper so work posted by the click has run before the next assertion, and await covers
 * results that arrive later. translateAndSave is shared by the camera and album tests: the main
 * button is pressed once to translate and once more to save, and the single saved Realm record is
 * read back. The expected original text carries the translated bitmap's size, so the tests work it
 * out from view sizes.
 */
package com.galrobex.yasmart.view.activity_photograph_translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.database.DBTranslateRecord;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.tools.screen.ScreenCapture;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The photo screen against the stand-in server: camera, album, get-word, languages and flash. */
public class PhotographTranslateActivity03_14Test extends AppTestBase {

    private static PhotographTranslateActivity03_14 open(boolean getWord) {
        // as on a device: the pictures and zips go to the app's external files folders
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The ISGETWORD extra picks the mode: true starts screen capture for the get-word test,
        // and false gives the camera mode every other test uses.
        Intent intent = new Intent().putExtra(PhotographTranslateActivity03_14.ISGETWORD, getWord);
        PhotographTranslateActivity03_14 activity = Robolectric.buildActivity(PhotographTranslateActivity03_14.class, intent).setup().get();
        // setup() only runs create, start and resume, so anything those steps post to the main
        // looper is flushed here before the caller inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after performClick makes handlers that the click posts run synchronously, so the
     * caller can assert on labels and visibility straight away.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Translates the picture in the crop view, then done saves it; returns the saved record. */
    private static DBTranslateRecord translateAndSave(PhotographTranslateActivity03_14 activity) throws Exception {
        // The first press translates the picture in the crop view and turns the same button into
        // the label checked below; the second press saves and finishes.
        click(activity, R.id.photograph_textview);
        // The translation reply comes back asynchronously, so the test polls until the result
        // panel is visible instead of idling once.
        await("result panel", () -> activity.findViewById(R.id.picture_translate_result_view).getVisibility() == View.VISIBLE);
        assertEquals("完成", text(activity, R.id.photograph_textview));
        String original = text(activity, R.id.left_original_text_textview);
        // The server's reply is the original text with the target code prefixed, and the default
        // target is zh, so an original of "X" is expected back as "[zh] X".
        assertEquals("[zh] " + original, text(activity, R.id.left_translation_textview));
        click(activity, R.id.photograph_textview);
        assertTrue(activity.isFinishing());
        RealmHelper realm = new RealmHelper(activity);
        // All records are read, sorted by buildTime, and exactly one is expected, so calling this
        // helper twice in one test would fail at the next line.
        List<DBTranslateRecord> records = realm.queryAllDatas(new DBTranslateRecord(), DBTranslateRecord.class, "buildTime");
        assertEquals(1, records.size());
        assertEquals(original, records.get(0).getOriginalText());
        // The record must point at a cropped picture that really exists on disk, not just at a
        // path string.
        assertTrue(new File(records.get(0).getCropImaPath()).isFile());
        // The Realm helper is closed before returning; the record fields used afterwards were
        // already read.
        realm.close();
        return records.get(0);
    }

    @Test
    public void photoIsTakenRotatedTranslatedAndSaved() throws Exception {
        PhotographTranslateActivity03_14 activity = open(false);
        View camera = activity.findViewById(R.id.camera);
        // The sizes are read before the shot because the expected original text is worked out from
        // them.
        int width = camera.getWidth(), height = camera.getHeight();
        // The first press takes the picture: the button label changes and the crop view is shown
        // in place of the camera.
        click(activity, R.id.photograph_textview);
        assertEquals("翻译", text(activity, R.id.photograph_textview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cropImageView).getVisibility());
        // A quarter turn swaps width and height, which is why height comes first in the expected
        // text below.
        click(activity, R.id.rotate_textview);
        DBTranslateRecord record = translateAndSave(activity);
        // turned a quarter, then the crop window keeps 80% of each side
        assertEquals("图片 " + (height - height / 10 * 2) + "x" + (width - width / 10 * 2), record.getOriginalText());
        // No language was chosen, so the record carries en, the source this test expects on a
        // freshly opened screen.
        assertEquals("en", record.getFrom());
    }

    @Test
    public void albumPictureIsTranslatedAndSaved() throws Exception {
        // The album needs pictures to list; the second pass picks one of these two by its grid
        // position.
        mediaStoreWithTwoPictures();
        PhotographTranslateActivity03_14 activity = open(false);
        click(activity, R.id.album_icon);
        PictureSelectorActivity album = openAlbum(activity);
        // The first pass leaves the album through picture_right without choosing anything, after
        // which the screen must be back in camera mode.
        click(album, com.luck.picture.lib.R.id.picture_right);
        closeAlbum(activity, album);
        assertEquals("拍照", text(activity, R.id.photograph_textview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.album_icon).getVisibility());

        // The library's last-click time is reset so the second album tap is not dropped as a fast
        // repeat of the first one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        click(activity, R.id.album_icon);
        album = openAlbum(activity);
        // the second in the grid is the older, 200x100 picture
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // The check box is tapped on the view of grid row 1, which is the older 200x100 picture.
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        click(album, com.luck.picture.lib.R.id.picture_tv_ok);
        closeAlbum(activity, album);
        // The chosen picture loads into the crop view asynchronously; until it has a drawable
        // there is nothing to translate.
        await("album picture shown", () -> ((ImageView) activity.findViewById(R.id.cropImageView)).getDrawable() != null);
        assertEquals("翻译", text(activity, R.id.photograph_textview));
        // The 200x100 picture keeps 80% of each side: 200-40 by 100-20 gives 160x80.
        assertEquals("图片 160x80", translateAndSave(activity).getOriginalText());
    }

    @Test
    public void getWordTranslatesTheLensRegionOfTheScreen() throws Exception {
        PhotographTranslateActivity03_14 activity = open(true);
        // The private screenCapture field is read by reflection so the test can check get-word
        // mode and reach its listener.
        ScreenCapture capture = ReflectionHelpers.getField(activity, "screenCapture");
        assertTrue(capture.getIsGetWording());
        // The capture permission request must be started for a result even though no answer ever
        // comes back in this test.
        assertNotNull("capture permission asked", shadowOf(activity).getNextStartedActivityForResult());
        // This host gives no MediaProjection, so the frame it would deliver is handed over directly.
        View screen = activity.getWindow().getDecorView();
        View lens = activity.findViewById(R.id.get_word__lens_view);
        ScreenCapture.OnCaptureListener listener = ReflectionHelpers.getField(capture, "captureListener");
        // A blank bitmap the size of the whole window stands in for the captured frame, so the
        // crop taken from it has a size the test can work out from the lens view.
        listener.onScreenCaptureSuccess(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888), "");
        await("get-word result", () -> activity.findViewById(R.id.picture_translate_result_view).getVisibility() == View.VISIBLE);
        // The translated crop is two thirds of the lens width wide and a quarter of that high,
        // both with integer division; for example a 300 px lens gives "200x50".
        int lensWidth = lens.getWidth() * 2 / 3;
        assertEquals("图片 " + lensWidth + "x" + lensWidth / 4, text(activity, R.id.left_original_text_textview));
        assertEquals("[zh] 图片 " + lensWidth + "x" + lensWidth / 4, text(activity, R.id.left_translation_textview));
    }

    /**
     * Taps a language row, checks that the chooser was started with this screen's page_flag, and
     * answers that request with a bean holding the given name and code.
     */
    private static void choose(PhotographTranslateActivity03_14 activity, int layout, String name, String code) {
        click(activity, layout);
        IntentForResult choice = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("PhotographTranslateActivity03_14", choice.intent.getStringExtra("page_flag"));
        LanguageList.LangListDataBean bean = new LanguageList.LangListDataBean();
        bean.setName(name);
        bean.setCode(code);
        // The result goes back on the request that was just started, with result code 789 and the
        // bean under the "data" key.
        shadowOf(activity).receiveResult(choice.intent, 789, new Intent().putExtra("data", bean));
    }

    @Test
    public void languagesAreChosenCachedAndSwappedAndFlashToggles() {
        PhotographTranslateActivity03_14 activity = open(false);
        choose(activity, R.id.original_layout, "日语", "ja");
        choose(activity, R.id.translation_layout, "法语", "fr");
        // The switch swaps the two chosen languages on screen.
        click(activity, R.id.switch_icon);
        assertEquals("法语", text(activity, R.id.original_textview));
        assertEquals("日语", text(activity, R.id.translation_textview));
        CameraView camera = activity.findViewById(R.id.camera);
        // Each tap flips the camera flash value, from 0 to 1 and back to 0.
        click(activity, R.id.flash_light_icon);
        assertEquals(1, camera.getFlash());
        click(activity, R.id.flash_light_icon);
        assertEquals(0, camera.getFlash());
        // A second, fresh instance shows the languages as chosen, not as swapped, so the choices
        // are kept between instances while the swap is not.
        PhotographTranslateActivity03_14 again = open(false);
        assertEquals("日语", text(again, R.id.original_textview));
        assertEquals("法语", text(again, R.id.translation_textview));
    }
}
