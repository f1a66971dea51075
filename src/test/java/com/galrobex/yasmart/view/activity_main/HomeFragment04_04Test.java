/*
 * Drives the circular menu on main page 0 under Robolectric. The first test clicks each fan item,
 * lets the main looper run past its frame animation, and reads the started intent through
 * MainScreen.started. The second test pauses the choreographer and tears the activity down
 * mid-animation, then checks that no screen starts afterwards.
 */
package com.galrobex.yasmart.view.activity_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.MainActivity;
import com.galrobex.yasmart.MainScreen;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivity03_14;
import com.galrobex.yasmart.view.activity_text_translate.TextTranslateActivity;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment04_04Test extends AppTestBase {

    /** M2: each fan item, after its one-second frame animation, opens its screen. */
    @Test
    public void eachFanItemOpensItsScreen() throws Exception {
        MainActivity activity = MainScreen.open(0);
        ViewGroup fan = activity.findViewById(R.id.circle_menu_view);
        // Indexed by item % 5. Items 0 to 9 walk children 1 to 10, so the second five repeat the
        // first. Positions 2 and 3 both open the photograph screen and differ only in the
        // is_get_word extra.
        Class<?>[] screens = {VoiceTranslateActivity.class, WordTranslateActivity.class,
                PhotographTranslateActivity03_14.class, PhotographTranslateActivity03_14.class, TextTranslateActivity.class};
        for (int item = 0; item < 10; item++) {
            fan.getChildAt(item + 1).performClick(); // child 0 is the bearing
            // 1100 ms is just past the one-second animation, so the delayed start has run before
            // the intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Intent intent = MainScreen.started(activity);
            assertEquals(screens[item % 5].getName(), intent.getComponent().getClassName());
            if (item % 5 == 2 || item % 5 == 3) {
                // The default is the opposite of the expected value, so a missing extra fails. For
                // item 8, 8 % 5 is 3: the extra must be true, and an absent extra would read
                // false.
                assertEquals(item % 5 == 3, intent.getBooleanExtra("is_get_word", !(item % 5 == 3)));
            }
        }
    }

    /** M2: leaving the app during the frame animation neither crashes nor opens the screen. */
    @Test
    public void leavingDuringTheFrameAnimationOpensNothing() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as time passes, so the animation takes its second
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.settle(controller.get());
        ViewGroup fan = controller.get().findViewById(R.id.circle_menu_view);
        fan.getChildAt(1).performClick();
        // At 300 ms the animation is still under way when the activity is paused, stopped and
        // destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.pause().stop().destroy();
        // Idling past the full second gives any pending start its chance to run, and the assertion
        // then expects none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(MainScreen.started(controller.get()));
    }
}
