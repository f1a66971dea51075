/*
 * Supplies the main screen's page fragments to a ViewPager. Each fragment is created on first
 * request and the same instance is returned afterwards. The page count is the size passed in.
 */
package com.galrobex.yasmart.tools.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galrobex.yasmart.view.activity_main.FastTranslateFragment;
import com.galrobex.yasmart.view.activity_main.HomeFragment04_04;
import com.galrobex.yasmart.view.activity_main.MyFragment;

public class MainActivityViewPagerAdapter extends FragmentPagerAdapter
{
    private int size;
    private Activity activity;
    private HomeFragment04_04 homeFragment;
    private FastTranslateFragment fastTranslateFragment;
    private MyFragment myFragment;

    public MainActivityViewPagerAdapter(@NonNull FragmentManager fm, int size, Activity activity)
    {
        super(fm);
        this.size = size;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        // Positions 0, 1 and 2 give HomeFragment04_04, FastTranslateFragment and MyFragment. Any
        // other position returns null, so size must be at most 3.
        if (position == 0)
        {
            if (null==homeFragment)
            {
                homeFragment = new HomeFragment04_04();
            }
            return homeFragment;
        }

        if (1 == position)
        {
            if (null==fastTranslateFragment)
            {
                fastTranslateFragment = new FastTranslateFragment();
            }
            return fastTranslateFragment;
        }

        if (2 == position)
        {
            if (null==myFragment)
            {
                myFragment = new MyFragment();
            }
            return myFragment;
        }
        return null;
    }

    @Override
    public int getCount()
    {
        return size;
    }
}
