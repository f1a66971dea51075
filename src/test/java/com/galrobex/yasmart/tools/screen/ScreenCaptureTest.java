/*
 * Starts the photo translate screen in get-word mode and takes its ScreenCapture and the
 * permission request it made at start. Results with other request codes leave get-word mode on. A
 * refused permission turns it off.
 */
package com.galrobex.yasmart.tools.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivity03_14;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

/** The photo screen passes every activity result on: only the capture permission's answer counts. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {

    @Test
    public void foreignResultsAreIgnoredAndARefusalEndsGetWord() {
        // The ISGETWORD extra makes the screen start in get-word mode.
        Intent intent = new Intent().putExtra(PhotographTranslateActivity03_14.ISGETWORD, true);
        // setup runs the activity through its lifecycle, during which it issues the capture
        // permission request.
        PhotographTranslateActivity03_14 activity = Robolectric.buildActivity(PhotographTranslateActivity03_14.class, intent).setup().get();
        ScreenCapture capture = ReflectionHelpers.getField(activity, "screenCapture");
        // The capture permission request made during setup, answered later with its own request
        // code.
        IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        // A picture-chooser result and the unknown code 11111 are not the permission's answer, so
        // both are ignored.
        capture.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent());
        capture.onActivityResult(11111, Activity.RESULT_CANCELED, null);
        assertTrue(capture.getIsGetWording());
        // Routes a refusal back to the activity with the permission request's own code.
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_CANCELED, null);
        assertFalse(capture.getIsGetWording());
    }
}
