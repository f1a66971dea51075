/*
 * Shows the home menu as a fan of cards in a RecyclerView and opens a translation screen when a
 * card is tapped. onCreateViewLazy inflates the layout, binds views with ButterKnife and then
 * calls initViews. initViews builds the FanLayoutManager, fills CardMenuAdapter from CardMenuUtils
 * and installs the click listener. A tap first selects or straightens the card through the layout
 * manager, then onClick maps the manager's selected position to an activity, and the Unbinder kept
 * from binding is released in onDestroyViewLazy.
 */
package com.galrobex.yasmart.view.activity_main;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cleveroad.fanlayoutmanager.FanLayoutManager;
import com.cleveroad.fanlayoutmanager.FanLayoutManagerSettings;
import com.cleveroad.fanlayoutmanager.callbacks.FanChildDrawingOrderCallback;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_home.CardMenuUtils;
import com.galrobex.yasmart.tools.adapter.CardMenuAdapter;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivity03_14;
import com.galrobex.yasmart.view.activity_text_translate.TextTranslateActivity;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.view.CustomRecyclerView;

/**
 * 文档描述：主页面02_28模块示例Fragment（懒加载）
 **/

public class HomeFragment02_28 extends LazyFragment {
    /**
     * Assigned by ButterKnife.bind in onCreateViewLazy; initViews dereferences it, so binding has
     * to run before initViews.
     */
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;

    private FanLayoutManager mFanLayoutManager;//扇形布局对象
    private CardMenuAdapter mAdapter;//示例Adpter适配器
    private Unbinder unbinder;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with a null parent, so the view is not attached here and is handed to the
        // fragment through setContentView instead.
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home02_28, null);
        setContentView(fragmentView);
        // Binding must follow inflation and precede initViews; the returned Unbinder is kept so
        // onDestroyViewLazy can clear the bound field.
        unbinder = ButterKnife.bind(this, fragmentView);
        initViews(fragmentView);
    }

    /**
     * 初始化关键View  02_28模板
     *
     * @param fragmentView
     */
    private void initViews(View fragmentView) {

        final FanLayoutManagerSettings fanLayoutManagerSettings = FanLayoutManagerSettings
                .newBuilder(getActivity())
                .withFanRadius(true)
                .withAngleItemBounce(5)
                .withViewHeightDp(140)//每个扇面items的高度  dp单位
                .withViewWidthDp(120)//每个扇面items的宽度  dp单位
                .build();

        // Kept in a field because the click listener reads and changes its selection long after
        // initViews returns.
        mFanLayoutManager = new FanLayoutManager(getActivity(), fanLayoutManagerSettings);
        mFanLayoutManager.collapseViews();
        recyclerView.setLayoutManager(mFanLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fan opens on adapter position 2, the third card.
        recyclerView.scrollToPosition(2);

        mAdapter = new CardMenuAdapter(getActivity());
        mAdapter.addAll(CardMenuUtils.generateCardMenus(getActivity()));
        mAdapter.setOnItemClickListener(new CardMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, View itemAt) {
                // If the tapped card is already the selected one it is straightened with an
                // animation, otherwise switchItem moves the selection to it; for example, tapping
                // position 3 while 1 is selected switches to 3.
                final int adapterPosition = mFanLayoutManager.getSelectedItemPosition();
                if (adapterPosition == position) {
                    mFanLayoutManager.straightenSelectedItem(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                } else {
                    mFanLayoutManager.switchItem(recyclerView, position);
                }

                // The screen is picked from the manager's selected position rather than the raw
                // tapped position.
                onClick(itemAt, mFanLayoutManager.getSelectedItemPosition());//调整为当前的索引
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Lets the fan layout manager decide the order in which overlapping cards are drawn.
        recyclerView.setChildDrawingOrderCallback(new FanChildDrawingOrderCallback(mFanLayoutManager));
    }


    /**
     * Position 0 opens text, 1 voice and 2 word translation; 3 and 4 open the same photo activity
     * with ISGETWORD false and true; any other position starts nothing, and itemAt is not read.
     */
    private void onClick(View itemAt, final int adapterPosition) {
        switch (adapterPosition) {
            case 0:
                startActivity(new Intent(getActivity(), TextTranslateActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), VoiceTranslateActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), WordTranslateActivity.class));
                break;
            case 3:
                Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, false);
                startActivity(intent);
                break;
            case 4:

                Intent getWordIntent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                getWordIntent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, true);
                startActivity(getWordIntent);
                break;
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // unbinder is only assigned in onCreateViewLazy, so it stays null when no view was
        // created; unbinding sets the bound view field back to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
