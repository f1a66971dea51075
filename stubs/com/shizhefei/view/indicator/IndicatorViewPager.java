// Stand-in for the ViewPagerIndicator library's class of the same name, written for this app over the androidx ViewPager.

package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a tabs row to a ViewPager: a tap on a tab shows its page, and paging moves the tab
 * selection.
 */
public class IndicatorViewPager {

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(viewPager::setCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setCurrent(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    indicator.setCurrent(viewPager.getCurrentItem(), 0);
                }
            }
        });
    }

    /** Gives the pager the adapter's pages and the tabs row its tabs. */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicator.setTabs(adapter, viewPager.getCurrentItem());
    }

    /**
     * Pages are fragments, and each page has a tab view. The pages are kept by a
     * FragmentPagerAdapter that calls setUserVisibleHint on them (its one-argument constructor).
     */
    public abstract static class IndicatorFragmentPagerAdapter {

        private final PagerAdapter pagerAdapter;

        @SuppressWarnings("deprecation")
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        /** The tab of page {@code position}; {@code convertView} is a tab view to reuse, or null. */
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** As {@link PagerAdapter#getItemPosition}: pages keep their place unless overridden. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
