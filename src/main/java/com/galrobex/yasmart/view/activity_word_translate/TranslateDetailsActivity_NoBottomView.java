/*
 * Shows one translated-document entry as three pages (translation, original, bilingual) in a pager
 * switched by a custom bottom tab bar. The entry arrives as a Serializable intent extra under
 * DATA_KEY and is handed to the pager adapter. Selecting a page updates the title, the requested
 * screen orientation and whether the share and download icons are shown. Taps on those icons are
 * not handled here: they are broadcast as strings on EventBus, and the fragment whose flag matches
 * does the work.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.tools.adapter.TranslateDetailsActivityViewPagerAdapter;
import com.galrobex.yasmart.view.base.YouMengSessionFragmentActivity;
import com.galrobex.yasmart.widget.view.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：显示译文、原文、双语三个页面，通过底部导航栏切换。
 */
public class TranslateDetailsActivity_NoBottomView extends YouMengSessionFragmentActivity implements View.OnClickListener {
    /**
     * All view fields are filled by ButterKnife.bind in onCreate, so they must not be touched
     * before setContentView and bind have run.
     */
    @BindView(R.id.return_icon) ImageView returnIcon;
    @BindView(R.id.title_tv) TextView title_tv;
    @BindView(R.id.bottom_tab) PageNavigationView bottom_tab;
    @BindView(R.id.view_pager) NoScrollViewPager viewPager;
    @BindView(R.id.share_icon) ImageView share_icon;
    @BindView(R.id.download_icon) ImageView download_icon;


    /**
     * The history entry read from the intent; it is only passed on to the pager adapter.
     */
    private WordTranslateHistory.ResultBean.ListBean listBean;
    public static final String OR_FILE_PATH = "or_file_path";
    public static final String TR_FILE_PATH = "tr_file_path";
    /**
     * Callers must put a WordTranslateHistory.ResultBean.ListBean under this key; if the extra is
     * absent, listBean is null and that null goes to the adapter.
     */
    public static final String DATA_KEY = "data_key";//传递数据的键

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(R.layout.activity_translate_details_new);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //改变状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        //=========================【以下为底部自定义导航栏】====================
        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tabs are added in the order translation, original, bilingual, so their indices are 0, 1
        // and 2; onPageSelected and onClick rely on that mapping.
        PageNavigationView.CustomBuilder builder = bottom_tab.custom();
        BaseTabItem translateItem = newItem(R.mipmap.tr_no_select, R.mipmap.tr_select, getString(R.string.translate_text));
        BaseTabItem originalItem = newItem(R.mipmap.or_no_select, R.mipmap.or_select, getString(R.string.original_text));
        BaseTabItem bilingualItem = newItem(R.mipmap.bilingual_no_select, R.mipmap.bilingual_select, getString(R.string.bilingual));

        //在底部添加三个Item
        builder.addItem(translateItem).addItem(originalItem).addItem(bilingualItem);
        //生成NavigationController
        NavigationController navigationController = builder.build();

        //===================【以上为底部自定义导航栏】=======================

        //====================【以下为ViewPager控制栏】======================
        //设置预加载页数
        viewPager.setOffscreenPageLimit(2);
        Intent intent = getIntent();
        listBean = (WordTranslateHistory.ResultBean.ListBean) intent.getSerializableExtra(DATA_KEY);
        // After a recreation the FragmentManager has restored the pages and the adapter's getItem
        // does not run for them, so they get the entry here, before their views are made.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof TranslationFragment) {
                ((TranslationFragment) page).setFilePath(listBean);
            } else if (page instanceof OriginalFragment) {
                ((OriginalFragment) page).setFilePath(listBean);
            } else if (page instanceof BilingualFragment) {
                ((BilingualFragment) page).setWordUrl(listBean);
            }
        }
        // The page count comes from the navigation controller (3), so tabs and pages stay equal in
        // number; with the offscreen limit of 2 set above, all three pages (current ± 2) stay
        // created, so their fragments stay alive to receive events.
        viewPager.setAdapter(new TranslateDetailsActivityViewPagerAdapter(getSupportFragmentManager(),
                navigationController.getItemCount(), listBean));


        //绑定ViewPager
        navigationController.setupWithViewPager(viewPager);

        //滑动监听
        //ViewPager滑动时屏幕的方向也要改变
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 request portrait; page 2 requests landscape.
                switch (position) {
                    case 0://译文的时候
                        title_tv.setText(getString(R.string.translate_text));
                        //强制竖屏,代表竖屏显示
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 1://原文的时候
                        title_tv.setText(getString(R.string.original_text));
                        //强制竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 2://双语
                        title_tv.setText(getString(R.string.bilingual));
                        //双语的时候强制横屏
                        //这个时候要判断当前屏幕的方向
                        int currentOrientation = getResources().getConfiguration().orientation;
                        // Landscape is requested only when the current configuration is portrait;
                        // if the screen is already landscape, no new request is made.
                        if(currentOrientation == Configuration.ORIENTATION_PORTRAIT){//当前屏幕为竖屏状态
                            //强制横屏
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        break;
                }

                //当当前页面为双语的时候，不显示分享和下载图标，否则正常显示
                if(2==position){
                    // The bilingual page hides both icons because onClick posts events only for
                    // pages 0 and 1.
                    share_icon.setVisibility(View.GONE);
                    download_icon.setVisibility(View.GONE);
                }else{
                    share_icon.setVisibility(View.VISIBLE);
                    download_icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //====================【以上为ViewPager控制栏】=====================


        //-------绑定分享图标监听------
        share_icon.setOnClickListener(this);
        //-------绑定下载图标监听------
        download_icon.setOnClickListener(this);
    }

    /**
     * 自定义的Item
     */
    private BaseTabItem newItem(int DrawableResoureNormal, int DrawableResoureChecked, String text){
        // Builds one tab with an unchecked and a checked icon plus label, and sets the label
        // colour for each state from resources.
        NormalItemView normalItemView=new NormalItemView(this);
        normalItemView.initialize(DrawableResoureNormal,DrawableResoureChecked,text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.bottom_tab_text_no_select));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.bottom_tab_text_select));
        return normalItemView;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        //===============【下面为分享图标事件】===================
        if(R.id.share_icon == v.getId()){
            // Each post reaches every registered String subscriber; each fragment compares the
            // message with its own FLAG_SHARE or FLAG_DOWNLOAD and ignores the rest, so only the
            // current page acts.
            if(0==viewPager.getCurrentItem()){//代表当前页面是译文，让译文页面弹出分享动作
                EventBus.getDefault().post(TranslationFragment.FLAG_SHARE);
            }
            if(1==viewPager.getCurrentItem()){//代表当前页面是原文
                EventBus.getDefault().post(OriginalFragment.FLAG_SHARE);
            }
        }
        //===============【下面为下载图标事件】===================
        if(R.id.download_icon == v.getId()){
            // For page 2 nothing is posted, but its icons are hidden anyway.
            if(0==viewPager.getCurrentItem()){//代表当前页面是译文，让译文页面开始下载
                EventBus.getDefault().post(TranslationFragment.FLAG_DOWNLOAD);
            }
            if(1==viewPager.getCurrentItem()){//代表当前页面是原文
                EventBus.getDefault().post(OriginalFragment.FLAG_DOWNLOAD);
            }
        }
    }
}
