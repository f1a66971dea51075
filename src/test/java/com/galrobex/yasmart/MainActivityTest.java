/*
 * Checks that the launcher screen's pager holds three pages and that the bottom tabs switch
 * between them, starting from the me tab.
 */
package com.galrobex.yasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /** M1: the launcher screen holds home, records and me, switched by the bottom bar. */
    @Test
    public void bottomBarSwitchesTheThreePages() throws Exception {
        MainActivity activity = MainScreen.open(2);
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // open(2) tapped the third tab, which puts the pager at index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(MainScreen.shows(activity, activity.getString(R.string.my_order)));
        MainScreen.tap(activity, activity.getString(R.string.main_tab_records));
        assertEquals(1, pager.getCurrentItem());
        // The records page's edit_text being shown proves that the page really moved in, not just
        // that the index changed.
        assertTrue(activity.findViewById(R.id.edit_text).isShown());
        MainScreen.tap(activity, activity.getString(R.string.main_tab_home));
        assertEquals(0, pager.getCurrentItem());
    }
}
