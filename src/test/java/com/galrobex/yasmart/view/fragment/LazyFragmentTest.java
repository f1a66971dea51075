/*
 * Checks that LazyFragment runs its lazy create and destroy hooks only for pages the user has
 * actually shown. Three counting pages are hosted in a ViewPager inside a Robolectric activity.
 * setUp builds the host and then idles the main looper, so the pager's fragment transactions are
 * committed before any test asserts. The first test moves between pages and expects exactly one
 * lazy creation per page. The second destroys the activity and expects a lazy destroy only on a
 * page whose lazy create ran.
 */
package com.galrobex.yasmart.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    /** Counts the lazy calls, as the app's pages that register in onCreateViewLazy need. */
    public static class CountingFragment extends LazyFragment {
        /**
         * Package-private counters that the tests read directly; each is bumped after the super
         * call.
         */
        int created;
        int destroyed;

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            created++;
            setContentView(new View(getContext()));
        }

        @Override
        protected void onDestroyViewLazy() {
            super.onDestroyViewLazy();
            destroyed++;
        }
    }

    /**
     * getItem hands out these exact instances, so the counters the tests read belong to the
     * fragments the pager hosts.
     */
    private final CountingFragment[] pages = {
            new CountingFragment(), new CountingFragment(), new CountingFragment()};
    private ActivityController<FragmentActivity> controller;
    private ViewPager viewPager;

    /** Hosts the pages as the app does: a ViewPager with the user-visible-hint pager adapter. */
    @Before
    @SuppressWarnings("deprecation")
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        viewPager = new ViewPager(activity);
        // The adapter adds its fragments into the pager by the pager's view id, so the pager needs
        // a unique id before setAdapter.
        viewPager.setId(View.generateViewId());
        activity.setContentView(viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Runs the pending fragment transactions, so page 0 (shown) and page 1 (offscreen
        // neighbour) exist before the tests look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onCreateViewLazyRunsOnceWhenThePageIsFirstShown() {
        assertEquals(1, pages[0].created);
        // page 1 has its view (offscreen neighbour) but has not been shown yet
        assertEquals(0, pages[1].created);

        viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[1].created);

        // Leaving the page and coming back, then idling once, must not run the lazy create again
        // on either page.
        viewPager.setCurrentItem(0);
        viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].created);
        assertEquals(1, pages[1].created);
    }

    @Test
    public void onDestroyViewLazyRunsOnlyWhereOnCreateViewLazyRan() {
        // Page 1 got a view but was never shown, so it has no lazy create to undo. Page 2 was
        // never instantiated at all.
        controller.pause().stop().destroy();

        assertEquals(1, pages[0].destroyed);
        assertEquals(0, pages[1].created);
        assertEquals(0, pages[1].destroyed);
    }
}
