/*
 * Builds the home screen's fan menu of ten icons, keeps the title line in step with the selected
 * or tapped item, and opens one of the translation screens. onCreateViewLazy inflates the layout,
 * binds the views and only then calls initViews. initViews fills the fan with getItemView and
 * attaches the click and selection listeners. A tap selects the item and plays a one-second
 * horizontal grow on one of four frame images; when that animation ends, the tap hides the frame
 * and starts the matching activity. onDestroyViewLazy unbinds the views, which sets the bound
 * fields to null, and that is what the listeners' null checks detect.
 */
package com.galrobex.yasmart.view.activity_main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.screen.ScreenUtils;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivity03_14;
import com.galrobex.yasmart.view.activity_text_translate.TextTranslateActivity;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.view.FanLayout;

/**
 * 首页扇形菜单，点击菜单项播放缩放动画后跳转到对应的翻译界面
 */
public class HomeFragment04_04 extends LazyFragment {
    @BindView(R.id.circle_menu_view)
    FanLayout fanLayout;

    @BindView(R.id.item_title_tv)
    TextView item_title_tv;

    @BindView(R.id.voice_frame)
    ImageView voice_frame;

    @BindView(R.id.word_frame)
    ImageView word_frame;

    @BindView(R.id.text_word_frame)
    ImageView text_word_frame;

    @BindView(R.id.photo_frame)
    ImageView photo_frame;

    /**
     * Icon for each of the ten fan items, indexed by getItemView. The five icons appear twice in
     * the same order, so items i and i + 5 show the same picture and the click handler treats them
     * alike. The array must have at least as many entries as initViews adds items, or getItemView
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] itemImageId = {R.mipmap.home_voice_translate,
            R.mipmap.home_word_translate, R.mipmap.home_photo_translate,
            R.mipmap.home_get_word, R.mipmap.home_text_translate,
            R.mipmap.home_voice_translate, R.mipmap.home_word_translate,
            R.mipmap.home_photo_translate, R.mipmap.home_get_word,
            R.mipmap.home_text_translate};

    /**
     * Returned by ButterKnife.bind and kept so onDestroyViewLazy can clear the bound view fields;
     * it stays null if onCreateViewLazy never ran.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home04_04, null);
        setContentView(view);
        // Binding has to happen before initViews, which reads every bound field; called any
        // earlier, initViews would throw NullPointerException.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
    }

    private void initViews(View view) {
        // The title starts as the word translation label, before any item is tapped or selected.
        item_title_tv.setText(getString(R.string.word_translate));
        fanLayout.setItemDirectionFixed(true);
        fanLayout.setGravity(FanLayout.BOTTOM);
        fanLayout.setAutoSelect(true);
        // Ten items, positions 0 to 9, matching the length of itemImageId.
        for (int i = 0; i < 10; i++) {
            fanLayout.addView(getItemView(i));
        }

//设置子view之间的间隔,负数会更紧凑
        fanLayout.setItemOffset(-280);
        //半径,设置为屏幕宽度除以3
        fanLayout.setRadius(ScreenUtils.getWidth(getActivity()) / 3);

        fanLayout.setItemLayoutMode(FanLayout.MODE_AVERAGE);
        fanLayout.setBearingOnBottom(true);
        //设置内容子view的点击事件
        fanLayout.setOnItemClickListener(new FanLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Each branch handles one icon at both of its positions (pos and pos + 5). The
                // pairs don't overlap, so one tap runs exactly one branch, and a position outside
                // 0 to 9 runs none.
                if (0 == pos || 5 == pos) {
                    fanLayout.setSelection(pos, true);
                    item_title_tv.setText(getString(R.string.voice_translate));
                    voice_frame.setVisibility(View.VISIBLE);
                    // Grows only the width, from 0 to full over 1000 ms, and leaves scaleY alone.
                    // scaleX stays at 1 after the frame is hidden, so every tap restarts the
                    // animation from zero.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(voice_frame, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    // The end listener is attached after start() but still fires, since the end
                    // comes a second later on the UI thread. It is what delays the screen change
                    // until the animation has played.
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Unbound (null) once the user has left the screen while the frame was
                            // animating: then nothing is hidden and no screen is opened.
                            if (voice_frame == null) {
                                return;
                            }
                            // Hiding the frame before leaving keeps it off the screen when the
                            // user comes back to this menu.
                            voice_frame.setVisibility(View.GONE);
                            startActivity(new Intent(getActivity(), VoiceTranslateActivity.class));
                        }
                    });
                }
                if (1 == pos || 6 == pos) {
                    fanLayout.setSelection(pos, true);
                    item_title_tv.setText(getString(R.string.word_translate));
                    word_frame.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(word_frame, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (word_frame == null) {
                                return;
                            }
                            word_frame.setVisibility(View.GONE);
                            startActivity(new Intent(getActivity(), WordTranslateActivity.class));

                        }
                    });
                }
                // Photo item: opens PhotographTranslateActivity03_14 with ISGETWORD false. The 3/8
                // branch opens the same activity with true, and that flag is the only difference
                // between the two launches.
                if (2 == pos || 7 == pos) {
                    fanLayout.setSelection(pos, true);
                    item_title_tv.setText(getString(R.string.photograph_translate));
                    photo_frame.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(photo_frame, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (photo_frame == null) {
                                return;
                            }
                            photo_frame.setVisibility(View.GONE);
                            Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                            intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, false);
                            startActivity(intent);
                        }
                    });
                }
                // Word-picking item: animates text_word_frame, the same frame the text item uses,
                // and passes ISGETWORD as true.
                if (3 == pos || 8 == pos) {
                    fanLayout.setSelection(pos, true);
                    item_title_tv.setText(getString(R.string.get_word_translate));
                    text_word_frame.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(text_word_frame, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (text_word_frame == null) {
                                return;
                            }
                            text_word_frame.setVisibility(View.GONE);
                            Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                            intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, true);
                            startActivity(intent);
                        }
                    });
                }
                // Text item: animates the same text_word_frame as the 3/8 branch but opens
                // TextTranslateActivity.
                if (4 == pos || 9 == pos) {
                    fanLayout.setSelection(pos, true);
                    item_title_tv.setText(getString(R.string.text_translate));
                    text_word_frame.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(text_word_frame, "scaleX", 0f, 1f);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (text_word_frame == null) {
                                return;
                            }
                            text_word_frame.setVisibility(View.GONE);
                            startActivity(new Intent(getActivity(), TextTranslateActivity.class));
                        }
                    });
                }
            }
        });

        // Only updates the title text; screens are opened from the click handler alone.
        fanLayout.setOnItemSelectedListener(new FanLayout.OnItemSelectedListener() {
            @Override
            public void onSelected(View view, int pos) {
                // Unbound (null) once the user has left the screen while the fan was turning.
                if (item_title_tv == null) {
                    return;
                }
                // These indexes count the fan's bearing child, so they run one higher than in the
                // click handler (1..10 against 0..9): 1 and 6 are the voice items, 5 and 10 the
                // text items.
                if (1 == pos || 6 == pos) {
                    item_title_tv.setText(getString(R.string.voice_translate));
                }
                if (2 == pos || 7 == pos) {
                    item_title_tv.setText(getString(R.string.word_translate));

                }
                if (3 == pos || 8 == pos) {
                    item_title_tv.setText(getString(R.string.photograph_translate));
                }
                if (4 == pos || 9 == pos) {
                    item_title_tv.setText(getString(R.string.get_word_translate));
                }
                // Positions outside 1 to 10, including 0, match no branch and leave the title as
                // it was.
                if (5 == pos || 10 == pos) {
                    item_title_tv.setText(getString(R.string.text_translate));
                }

            }
        });
    }

    /**
     * Inflates one menu item without a parent, leaving its layout parameters to the fan's addView,
     * and sets its icon from itemImageId; position must be 0 to 9.
     */
    private View getItemView(int position) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_menu_item, null);
        ImageView itemImage = linearLayout.findViewById(R.id.item_image);
        itemImage.setImageResource(itemImageId[position]);
        return linearLayout;
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinding nulls the bound fields, so an animation-end or selection callback that arrives
        // afterwards finds null and returns. The null check covers a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyViewLazy();
    }
}
