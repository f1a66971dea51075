/*
 * Drives a LoadingLayout that wraps one content TextView through its states and checks which state
 * text is found. The second test checks that the retry control in both error states reaches the
 * listener. setUp adds the content child and sets the layout as the activity's content, so lookups
 * by text run on an attached view tree. Views are found through AppTestBase.withText.
 */
package com.galrobex.yasmart.widget.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {
    private Activity activity;
    private LoadingLayout loadingLayout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadingLayout = new LoadingLayout(activity);
        TextView content = new TextView(activity);
        content.setText("content");
        // The "content" text is the marker that assertShown expects to find in every state.
        loadingLayout.addView(content);
        activity.setContentView(loadingLayout);
    }

    @Test
    public void eachStateShowsOnlyItsOwnView() {
        loadingLayout.showLoading();
        assertShown(R.string.loading_layout_loading);

        loadingLayout.showError();
        assertShown(R.string.loading_layout_no_network);

        loadingLayout.showDataError();
        assertShown(R.string.loading_layout_data_error);

        loadingLayout.showContent();
        // 0 matches none of the state string ids, so all three state texts must be absent.
        assertShown(0);
    }

    @Test
    public void retryCallsTheListenerInBothErrorStates() {
        // An AtomicInteger lets the lambda change the count, since a captured local must be
        // effectively final.
        AtomicInteger retries = new AtomicInteger();
        loadingLayout.setRetryListener(v -> retries.incrementAndGet());

        loadingLayout.showError();
        // The retry view is looked up by its text and clicked. Idling then runs any posted work
        // before the count is read.
        shownViewWithText(activity.getString(R.string.loading_layout_retry)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries.get());

        loadingLayout.showDataError();
        // The same listener must fire from the data-error state as well, taking the total to 2.
        shownViewWithText(activity.getString(R.string.loading_layout_retry)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, retries.get());
    }

    /** Only the state text given (none for 0) is on screen; the content stays in the layout. */
    private void assertShown(int stateText) {
        // Each of the three state texts must be found only when it is the one passed in. Any other
        // one showing fails, with its text in the message.
        int[] states = {R.string.loading_layout_loading, R.string.loading_layout_no_network,
                R.string.loading_layout_data_error};
        for (int state : states) {
            View view = shownViewWithText(activity.getString(state));
            if (state == stateText) {
                assertTrue(view != null);
            } else {
                assertFalse("unexpected " + activity.getString(state), view != null);
            }
        }
        assertTrue(shownViewWithText("content") != null);
    }

    private View shownViewWithText(String text) {
        return AppTestBase.withText(loadingLayout, text);
    }
}
