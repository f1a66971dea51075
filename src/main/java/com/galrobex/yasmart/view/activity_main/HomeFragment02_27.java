/*
 * Shows a circular menu of five translation entries. On lazy view creation it inflates the layout
 * and binds it, then hands paired icon and label arrays to CircleMenuLayout.
 */
package com.galrobex.yasmart.view.activity_main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.CircleMenuLayout;

/**
 *首页首页
 */

public class HomeFragment02_27 extends LazyFragment implements View.OnClickListener {

    private Unbinder unbinder;
    /**
     * Labels pair with icons by position. Both arrays have five entries, so item 0 gets the text
     * translation label and the transalte_text icon.
     */
    private String[] mItemTexts = new String[]{"文本翻译", "语音翻译",
            "文档翻译","拍照翻译", "取词翻译" };
    private int[] mItemImgs = new int[]{R.mipmap.transalte_text,
            R.mipmap.translate_voice, R.mipmap.translate_word,
            R.mipmap.translate_photograph, R.mipmap.translate_get_word, };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_home02_27, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
    }

    private void initViews(View view) {
        // Looked up after setContentView, so the layout holding the menu is already in place.
        CircleMenuLayout mCircleMenuLayout = (CircleMenuLayout)
                findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.banner:
                SnackBarTool.show(getActivity(),getString(R.string.module_not_finish));
                break;
        }
    }


    @Override
    protected void onDestroyViewLazy() {

        super.onDestroyViewLazy();
        // The unbinder is null only if the lazy view was never created, and this check skips
        // unbinding in that case.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
