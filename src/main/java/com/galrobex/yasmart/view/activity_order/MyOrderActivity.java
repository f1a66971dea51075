/*
 * Shows the order screen as two swipeable tabs, unfinished and finished orders, kept in step by an
 * IndicatorViewPager over the ScrollIndicatorView and the ViewPager. Views are bound and the tabs
 * built in onCreate. The activity stays registered on the default EventBus from onCreate until
 * onDestroy, and a "set_index" string posted in that time switches the pager to the finished tab.
 */
package com.galrobex.yasmart.view.activity_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.adapter.MyOrderActivityViewPageAdapter;
import com.galrobex.yasmart.view.base.YouMengSessionFragmentActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends YouMengSessionFragmentActivity{

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.return_icon)
    ImageView return_icon;
    @BindView(R.id.top_indicator)
    ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        //注册订阅者
        EventBus.getDefault().register(this);
        //绑定黄油刀
        ButterKnife.bind(this);
        StatusBarUtil.setColor(MyOrderActivity.this,getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();
    }

    private void initViews(){
        //设置多指示器状态
        scrollIndicatorView.setBackgroundColor(getResources().getColor(android.R.color.white));
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(MyOrderActivity.this,scrollIndicatorView,getResources().getColor(R.color.fast_fragment_titlebar_bg),4));
        final int selectColor = getResources().getColor(R.color.fast_fragment_titlebar_bg);
        final int deselectColor = getResources().getColor(R.color.gray);
        // Tab text colour moves between the title bar colour for the selected tab and gray for the
        // others.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor,deselectColor));

        // With only two pages, a limit of 1 keeps both fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView,viewPager);
        //自动切割
        scrollIndicatorView.setSplitAuto(true);
        scrollIndicatorView.setPinnedTabView(false);

        //设置适配器
        String [] pageTitles = new String[]{getString(R.string.not_complete_order),getString(R.string.already_complete_order)};
        indicatorViewPager.setAdapter(new MyOrderActivityViewPageAdapter(getSupportFragmentManager(),MyOrderActivity.this,pageTitles));

        return_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread, so changing the page is allowed here; any string other than
     * "set_index" is ignored, and the null check covers an event arriving while the pager is not
     * bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String message){
        if ("set_index".equals(message)){
           if (viewPager!=null){
               viewPager.setCurrentItem(1);
           }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
