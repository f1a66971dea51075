/*
 * Supplies tab labels and pages for an order screen's tab strip. Labels and tab count come from
 * the string array. Each tab is a text view that is inflated once and padded by 10 dp on both
 * sides, and each page is a new fragment chosen by its index.
 */
package com.galrobex.yasmart.tools.adapter;

import android.content.Context;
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
import com.galrobex.yasmart.view.activity_order.FragmentAlreadyCompleteOrder;
import com.galrobex.yasmart.view.activity_order.FragmentNotCompleteOrder;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MyOrderActivityViewPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter
{
    private LayoutInflater layoutInflater;
    private String[] stringlist;
    private Context context;

    public MyOrderActivityViewPageAdapter(FragmentManager fragmentManager,Context context,String[] stringlist)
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
        // Reuses a recycled tab view, resetting only its text and padding.
        if (null==view)
        {
           view= layoutInflater.inflate(R.layout.scroll_tab_textview,viewGroup,false);
        }

        TextView textView = (TextView) view;

        textView.setText(stringlist[i]);

        // For example, 10 dp becomes 30 px at density 3.0.
        int padding = dipToPix(10);
        textView.setPadding(padding, 0, padding, 0);
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int i)
    {
        Fragment fragment = null;

        // Index 0 gives FragmentNotCompleteOrder and 1 gives FragmentAlreadyCompleteOrder. Any
        // other index returns null, so the label array should hold at most two entries.
        if (0 == i)
        {
            fragment= new FragmentNotCompleteOrder();
        }

        if (1 == i)
        {
            fragment = new FragmentAlreadyCompleteOrder();
        }
            return fragment;
    }

    private int dipToPix(float dip)
    {
        DisplayMetrics displayMetrics= context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,displayMetrics);
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
     * old fragments.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }
}
