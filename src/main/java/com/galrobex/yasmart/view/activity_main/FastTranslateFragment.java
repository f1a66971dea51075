/*
 * Builds the translation home screen, which has a tab strip bound to a view pager of three record
 * pages, a search box and two icons. onCreateViewLazy inflates the layout and binds the views with
 * ButterKnife, then initViews styles the indicator and installs the pager adapter. Tapping the
 * search icon posts a map holding the current page index and the trimmed query on the default
 * EventBus, where the page fragments are subscribed. The post icon opens WordTranslateActivity,
 * and onDestroyViewLazy releases the bindings.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.adapter.FastTranslateFragmentViewPageAdapter;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *首页
 */

public class FastTranslateFragment extends LazyFragment implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife in onCreateViewLazy and set back to null by unbind,
     * so they hold views only while the lazy view exists.
     */
    @BindView(R.id.edit_text)
    EditText edit_text;//搜索
    @BindView(R.id.post_icon)
    ImageView post_icon;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.top_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private Unbinder unbinder;

    public FastTranslateFragment(){
        super();
        // Logs at error level each time an instance is constructed, including when the system
        // recreates the fragment.
        Log.e("FastTranslateFragment","FastTranslateFragment()");
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_fast_translate, null);
        setContentView(view);
        // Binding must come after inflation and before initViews, because initViews reads every
        // bound field and would hit null without it.
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }
    private void initViews() {
        scrollIndicatorView.setBackgroundColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
        // The bar under the selected tab is white and 4 units high, and it matches the width of
        // the tab's text.
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(getActivity(), scrollIndicatorView, Color.WHITE, 4));
        int unselectColor=getResources().getColor(R.color.login_no_select_textview_bg);
        // Tab text shades from white when selected to the unselected color as the pager scrolls
        // between pages.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE, unselectColor));
        // There are three pages and a limit of 2, so from any page the other two stay within range
        // and the pager keeps all of them instead of tearing them down on a tab switch.
        viewPager.setOffscreenPageLimit(2);//多少页不清空
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // 当item 数量为4时，一个页面放不下时，可以滑动选项卡为可选状态
        scrollIndicatorView.setSplitAuto(true);// 设置item 数量可变化
        scrollIndicatorView.setPinnedTabView(false);// 设置选项卡不固定
        /*
        选项卡名称
         */
        String[] title_text_array={
                getString(R.string.word_translate),getString(R.string.text_translate),getString(R.string.photograph_translate)};
        // The tab order here fixes the page index posted on search: 0 is word, 1 is text and 2 is
        // photo translation. FastTranslateSonFragment relies on these indexes. The pages are this
        // fragment's children; pages kept from an earlier view (a recreated screen) are detached
        // first, so the adapter attaches them again into this view's pager.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            getChildFragmentManager().beginTransaction().detach(page).commitNow();
        }
        indicatorViewPager.setAdapter(new FastTranslateFragmentViewPageAdapter(getChildFragmentManager(),
                getActivity(),title_text_array));

        /*
        点击
         */
        post_icon.setOnClickListener(this);
        search_icon.setOnClickListener(this);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The unbinder stays null if the lazy view was never created, so unbinding only happens
        // when a binding exists.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.post_icon:
                startActivity(new Intent(getActivity(),WordTranslateActivity.class));
                break;
            case R.id.search_icon:
                // A query that is empty or only whitespace is rejected with a snackbar and nothing
                // is posted.
                if ("".equals(edit_text.getText().toString().trim())){
                    SnackBarTool.show(getActivity(),getString(R.string.search_content_not_empty));
                }else{
                    Map<String,String> map=new HashMap<>();
                    // The index is sent as a string, so page 1 becomes "1", and subscribers
                    // compare it as text.
                    map.put("index",""+viewPager.getCurrentItem());
                    map.put("content",edit_text.getText().toString().trim());
                    // Delivered to every registered subscriber that takes a Map, so each live page
                    // receives the same search and decides for itself whether to act.
                    EventBus.getDefault().post(map);
                }

                break;
        }
    }
}
