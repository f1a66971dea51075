/*
 * Full-screen dialog that shows an original text and its translation in two JustifyTextViews and
 * closes on any tap. getInstance keeps one weakly held instance and replaces it when a different
 * context asks for it. onCreate builds the views, so show() must run before showContent fills
 * them; until then the text views and the root view are null.
 */
package com.galrobex.yasmart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.view.JustifyTextView;

import java.lang.ref.WeakReference;

/**
 * 类描述: 双击放大TextView 的内容
 */
public class EnlargeViewDiaLog extends Dialog implements View.OnClickListener {
    private View view;
    /**
     * Held weakly so the cached dialog does not keep its context alive; once it is collected,
     * get() returns null and getInstance builds a new one.
     */
    private static volatile WeakReference<EnlargeViewDiaLog> enlargeViewDiaLog = new WeakReference<>(null);//实例，弱引用，不留住已销毁的 Activity
    private JustifyTextView original_textview;//原文
    private JustifyTextView translation_textview;//翻译

    public EnlargeViewDiaLog(@NonNull Context context) {
        super(context);
    }

    /**
     * 创建一个单例，换了 Activity 就重新创建
     */
    public static EnlargeViewDiaLog getInstance(@NonNull Context context) {
        EnlargeViewDiaLog dialog = enlargeViewDiaLog.get();
        // Compares the dialog's base context rather than getContext() itself, because Dialog wraps
        // the context it is given; a caller with a different context gets a fresh dialog.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            synchronized (EnlargeViewDiaLog.class) {
                dialog = new EnlargeViewDiaLog(context);
                enlargeViewDiaLog = new WeakReference<>(dialog);
            }
        }
        return dialog;
    }

    /**
     * 显示整个内容
     * @param original 原文
     * @param translation 译文
     */
    public void showContent(String original, String translation){
        original_textview.setText(original);//原文
        translation_textview.setText(translation);//译文
        // These listeners, together with the ones set on both text views in onCreate, mean a tap
        // anywhere on the dialog dismisses it.
        view.findViewById(R.id.content_layout).setOnClickListener(this);//点击了就隐藏起来
        view.setOnClickListener(this);//点击了就隐藏起来
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view = LayoutInflater.from(getContext()).inflate(R.layout.double_click_enlarge_view, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//dialog 设置背景透明
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,//dialog 全屏
                WindowManager.LayoutParams.MATCH_PARENT);
        original_textview = view.findViewById(R.id.original_textview);//原文
        original_textview.setOnClickListener(this);
        translation_textview = view.findViewById(R.id.translation_textview);//译文
        translation_textview.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }
}
