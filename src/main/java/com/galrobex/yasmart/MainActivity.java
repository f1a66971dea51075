/*
 * Builds the main screen from a bottom tab bar with three items and a ViewPager whose pages come
 * from MainActivityViewPagerAdapter. The bar is built first because the adapter takes its page
 * count from navigationController.getItemCount(). That keeps the number of pages equal to the
 * number of tabs added.
 */
package com.galrobex.yasmart;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galrobex.yasmart.tools.adapter.MainActivityViewPagerAdapter;
import com.galrobex.yasmart.view.base.YouMengSessionFragmentActivity;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

/**
 * 说明：应用入口，首页、记录、我的三个页面，通过底部导航栏切换。
 */
public class MainActivity extends YouMengSessionFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views looked up below live in this layout, so setContentView must run before
        // findViewById.
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.main_view_pager);
        PageNavigationView bottomTab = findViewById(R.id.main_bottom_tab);

        //在底部添加三个Item：首页、记录、我的
        NavigationController navigationController = bottomTab.custom()
                .addItem(newItem(R.mipmap.main_tab_home_no, R.mipmap.main_tab_home_yes, getString(R.string.main_tab_home)))
                .addItem(newItem(R.mipmap.main_tab_records_no, R.mipmap.main_tab_records_yes, getString(R.string.main_tab_records)))
                .addItem(newItem(R.mipmap.main_tab_my_no, R.mipmap.main_tab_my_yes, getString(R.string.main_tab_my)))
                .build();
        //三个页面都保留，切换时不重建
        viewPager.setOffscreenPageLimit(2);
        // getItemCount() is 3 here, one page for each addItem call above.
        viewPager.setAdapter(new MainActivityViewPagerAdapter(getSupportFragmentManager(),
                navigationController.getItemCount(), this));
        //绑定ViewPager
        navigationController.setupWithViewPager(viewPager);
    }

    /**
     * 自定义的Item
     */
    private BaseTabItem newItem(int drawableNormal, int drawableChecked, String text) {
        // Each tab is a new NormalItemView tied to this activity. initialize takes the unselected
        // icon, then the selected icon, then the label, in the same order as this method's
        // parameters.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawableNormal, drawableChecked, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.main_tab_text_no_select));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.main_tab_text_select));
        return normalItemView;
    }
}
