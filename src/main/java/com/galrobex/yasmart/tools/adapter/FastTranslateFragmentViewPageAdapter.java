/*
 * Supplies the tab labels and pages for a swipeable tab strip with an indicator. Tab count and
 * labels come from the string array given at construction. Each tab view is a text view that is
 * inflated once and padded, and each page is a new fragment chosen by its index.
 */
package com.galrobex.yasmart.tools.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_main.FastTranslateSonFragment;
import com.galrobex.yasmart.view.activity_main.PhotographTranslateFragment;
import com.galrobex.yasmart.view.activity_main.WordTranalateFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class FastTranslateFragmentViewPageAdapter  extends IndicatorViewPager.IndicatorFragmentPagerAdapter
{
    private LayoutInflater layoutInflater;
    private String[] stringlist;
    private Context context;

    public FastTranslateFragmentViewPageAdapter(FragmentManager fragmentManager,Context context,String[] stringlist)
    {
        super(fragmentManager);
        this.context = context;
        this.stringlist =stringlist;
        layoutInflater =LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return stringlist.length;
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup viewGroup)
    {
        // A recycled tab view is reused, so only its text and padding are reset on each call.
        if (null==view)
        {
           view= layoutInflater.inflate(R.layout.scroll_tab_textview,viewGroup,false);
        }

        TextView textView = (TextView) view;

        textView.setText(stringlist[i]);

        // Converts 10 dp to pixels for the screen density, for example 20 px at density 2.0; the
        // padding is applied to the left and right only.
        int padding = dipToPix(10);
        textView.setPadding(padding, 0, padding, 0);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int i)
    {
        Fragment fragment = null;

        // Index 0 gives WordTranalateFragment, 1 gives FastTranslateSonFragment, and every other
        // index gives a PhotographTranslateFragment. Both tagged pages receive their index as text
        // under TITLE_KEY, so index 2 gets "2".
        if (0 == i)
        {
            fragment= new WordTranalateFragment();
        }

        if (1 == i)
        {
            fragment = new FastTranslateSonFragment();
            Bundle bundle = new Bundle();
            bundle.putString(FastTranslateSonFragment.TITLE_KEY,""+i);
            fragment.setArguments(bundle);
        }

        if (0 != i && 1 != i)
        {
            fragment = new PhotographTranslateFragment();
            Bundle bundle = new Bundle();
            bundle.putString(PhotographTranslateFragment.TITLE_KEY,""+i);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private int dipToPix(float dip)
    {
        DisplayMetrics displayMetrics= context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,displayMetrics);
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged and
     * rebuild it.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }
}
