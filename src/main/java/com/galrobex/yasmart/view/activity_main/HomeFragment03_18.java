/*
 * Shows the home menu as a circle of ten icons, the five translation icons repeated twice, and
 * opens a translation screen behind a slide animation when an icon is tapped. onCreateViewLazy
 * inflates the layout, binds the circle menu and four frame images through ButterKnife, and
 * initViews hands the icon array to CircleMenuView. Click listeners are attached to the menu's
 * children 0 to 9 only when the menu reports itemClick, and icon i and icon i+5 behave alike. Each
 * listener slides a frame image in, and when that animation ends it starts the activity and slides
 * the frame back out.
 */
package com.galrobex.yasmart.view.activity_main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_photograph_translate.PhotographTranslateActivity03_14;
import com.galrobex.yasmart.view.activity_text_translate.TextTranslateActivity;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivity;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.view.CircleMenuView;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;

/**
 * 文档描述：主页面03_18模块示例Fragment（懒加载）
 **/

public class HomeFragment03_18 extends LazyFragment {
    /**
     * Assigned by HomeFragment03_18_ViewBinding; initViews uses it, so binding must happen before
     * initViews.
     */
    @BindView(R.id.circle_menu_view)
    CircleMenuView circleMenuView;
    /**
     * Slid in before the voice screen opens, for children 1 and 6.
     */
    @BindView(R.id.voice_frame)
    ImageView voice_frame;
    /**
     * Slid in before the word screen opens, for children 2 and 7.
     */
    @BindView(R.id.word_frame)
    ImageView word_frame;
    /**
     * Slid in for children 0 and 5 before the text screen opens, and also for children 4 and 9
     * before the photo activity opens with ISGETWORD true.
     */
    @BindView(R.id.text_word_frame)
    ImageView text_word_frame;
    /**
     * Slid in for children 3 and 8 before the photo activity opens with ISGETWORD false.
     */
    @BindView(R.id.photo_frame)
    ImageView photo_frame;

    /**
     * Kept from ButterKnife.bind so onDestroyViewLazy can clear the bound fields.
     */
    private Unbinder unbinder;

    /**
     * Two identical runs of five icons, so index i and index i+5 show the same icon; the listeners
     * in initViews pair children i and i+5 the same way.
     */
    private int[] mItemImgs = {R.mipmap.home_text_translate, R.mipmap.home_voice_translate,
            R.mipmap.home_word_translate, R.mipmap.home_photo_translate, R.mipmap.home_get_word,
            R.mipmap.home_text_translate, R.mipmap.home_voice_translate,
            R.mipmap.home_word_translate, R.mipmap.home_photo_translate, R.mipmap.home_get_word

    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with a null parent, so the view is not attached here and is passed to the
        // fragment through setContentView.
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home03_18, null);
        setContentView(fragmentView);
        // Must run after inflation and before initViews, since initViews reads circleMenuView and
        // the frame images.
        unbinder = ButterKnife.bind(this, fragmentView);
        initViews(fragmentView);

    }

    /**
     * 初始化关键View  03_18模板
     *
     * @param fragmentView
     */
    private void initViews(View fragmentView) {

        // The child indexes used in the listener below follow the order of this array.
        circleMenuView.setMenuItemIconsAndTexts(mItemImgs);
        // The child listeners are set only inside itemClick, so they do nothing before the first
        // itemClick call, and each later call replaces them with new ones; getChildAt returns null
        // for an index past the child count, so the menu needs at least ten children by then.
        circleMenuView.setOnMenuItemClickListener(new CircleMenuView.OnMenuItemClickListener() {
            @Override
            public void itemClick() {
                // Child 0, the first text icon: text_word_frame slides in from top to bottom over
                // 800 ms.
                circleMenuView.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(text_word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            // The screen is opened only once the slide-in has finished, not on the
                            // tap itself.
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // After the text screen starts, the frame slides back out from
                                // bottom to top in 100 ms with no listener.
                                startActivity(new Intent(getActivity(), TextTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(text_word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);
                    }
                });

                // Child 5 repeats child 0 for the second copy of the text icon.
                circleMenuView.getChildAt(5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(text_word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Same launch and 100 ms slide-out as child 0.
                                startActivity(new Intent(getActivity(), TextTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(text_word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);

                    }
                });

                // 第二个图标点击时
                circleMenuView.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                    // Child 1, voice: the same slide-in, launch and slide-out sequence, using
                    // voice_frame.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(voice_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Opened only after voice_frame's 800 ms slide-in ends.
                                startActivity(new Intent(getActivity(), VoiceTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(voice_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第二个图标点击时
                circleMenuView.getChildAt(6).setOnClickListener(new View.OnClickListener() {
                    // Child 6 repeats child 1 for the second copy of the voice icon.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(voice_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startActivity(new Intent(getActivity(), VoiceTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(voice_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第三个图标点击时
                circleMenuView.getChildAt(2).setOnClickListener(new View.OnClickListener() {
                    // Child 2, word: the same sequence using word_frame.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Opened only after word_frame's slide-in ends; the frame then
                                // slides out in 100 ms.
                                startActivity(new Intent(getActivity(), WordTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第三个图标点击时
                circleMenuView.getChildAt(7).setOnClickListener(new View.OnClickListener() {
                    // Child 7 repeats child 2 for the second copy of the word icon.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startActivity(new Intent(getActivity(), WordTranslateActivity.class));
                                // 滑出
                                QMUIViewHelper.slideOut(word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第四个图标点击时
                circleMenuView.getChildAt(3).setOnClickListener(new View.OnClickListener() {
                    // Child 3, photo: photo_frame slides in, then the photo activity opens.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(photo_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                                // ISGETWORD false separates this launch from children 4 and 9,
                                // which open the same activity with true.
                                intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, false);
                                startActivity(intent);
                                // 滑出
                                QMUIViewHelper.slideOut(photo_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第四个图标点击时
                circleMenuView.getChildAt(8).setOnClickListener(new View.OnClickListener() {
                    // Child 8 repeats child 3, including ISGETWORD false.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(photo_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                                intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, false);
                                startActivity(intent);
                                // 滑出
                                QMUIViewHelper.slideOut(photo_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);

                    }
                });
                // 第五个图标点击时
                circleMenuView.getChildAt(4).setOnClickListener(new View.OnClickListener() {
                    // Child 4: text_word_frame slides in, then the photo activity opens with
                    // ISGETWORD true.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(text_word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                                // true here, against false for children 3 and 8, is the only
                                // difference between the two photo launches.
                                intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, true);
                                startActivity(intent);
                                // 滑出
                                QMUIViewHelper.slideOut(text_word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });
                // 第五个图标点击时
                circleMenuView.getChildAt(9).setOnClickListener(new View.OnClickListener() {
                    // Child 9 repeats child 4, including ISGETWORD true.
                    @Override
                    public void onClick(View view) {
                        // 滑入
                        QMUIViewHelper.slideIn(text_word_frame, 800, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Intent intent = new Intent(getActivity(), PhotographTranslateActivity03_14.class);
                                intent.putExtra(PhotographTranslateActivity03_14.ISGETWORD, true);
                                startActivity(intent);
                                // 滑出
                                QMUIViewHelper.slideOut(text_word_frame, 100, null, false, QMUIDirection.BOTTOM_TO_TOP);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);


                    }
                });

            }
        });
    }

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
        // unbinder is only set in onCreateViewLazy, so it is null when no view was created;
        // unbinding nulls the five bound fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
