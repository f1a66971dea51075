// Stand-in for PagerBottomTabStrip's class of the same name, written for this app.

package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Keeps the selection of a bottom bar's tabs; with a ViewPager, a tap on a tab shows its page and
 * paging selects the tab.
 */
public class NavigationController {

    private final List<BaseTabItem> items;
    private ViewPager viewPager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            items.get(i).setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    check(position);
                }
            });
        }
        check(0);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        check(viewPager.getCurrentItem());
    }

    private void check(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
    }
}
