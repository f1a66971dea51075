/*
 * Supplies the pages of a ViewPager. Position 0 is a translation fragment, 1 is an original-text
 * fragment and 2 is a bilingual fragment. Each fragment is created on its first request and kept
 * in a field, and the same history entry is passed to it on every request. The page count is the
 * size given to the constructor, not the number of fragment kinds.
 */
package com.galrobex.yasmart.tools.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.view.activity_word_translate.BilingualFragment;
import com.galrobex.yasmart.view.activity_word_translate.OriginalFragment;
import com.galrobex.yasmart.view.activity_word_translate.TranslationFragment;

/*
 * 作用：译文、原文、双语三个页面的FragmentPageAdapter
 */
public class TranslateDetailsActivityViewPagerAdapter extends FragmentPagerAdapter {


    private TranslationFragment translationFragment;
    private OriginalFragment originalFragment;
    private BilingualFragment bilingualFragment;
    private WordTranslateHistory.ResultBean.ListBean listBean;
    /**
     * Returned by getCount, so it sets how many positions the pager asks for.
     */
    private int size;

    public TranslateDetailsActivityViewPagerAdapter(@NonNull FragmentManager fm,int size,WordTranslateHistory.ResultBean.ListBean listBean) {
        super(fm);
        this.size = size;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // A fragment cached from an earlier call is reused rather than rebuilt.
        if (position==0){
            if (translationFragment == null){
                translationFragment = new TranslationFragment();
            }
            // The entry is set again on every request, so a reused fragment always gets the
            // current listBean.
            translationFragment.setFilePath(listBean);
            return translationFragment;
        }else if (1 == position){
            if (originalFragment == null){
                originalFragment = new OriginalFragment();
            }
            originalFragment.setFilePath(listBean);
            return originalFragment;
        }else if (2 == position){
            if (bilingualFragment == null){
                bilingualFragment = new BilingualFragment();
            }
            // The bilingual page takes the entry through setWordUrl, unlike the other two pages,
            // which use setFilePath.
            bilingualFragment.setWordUrl(listBean);
            return bilingualFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return size;
    }
}
