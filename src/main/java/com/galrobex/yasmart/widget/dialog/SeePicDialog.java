/*
 * Full-screen, transparent dialog that shows one picture in a PhotoView and closes when the
 * picture is tapped. getInstance caches one weakly held instance and builds a new one when the
 * caller's context differs from the dialog's base context. onCreate finds the PhotoView, so show()
 * must come before showPic.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.widget.image_view.photo_view.PhotoView;

import java.lang.ref.WeakReference;

/**
 * 类描述: 查看图片的对白框
 */
public class SeePicDialog extends Dialog {
    private static volatile WeakReference<SeePicDialog> seePicDialog = new WeakReference<>(null);//实例，弱引用，不留住已销毁的 Activity
    private static String picPath;
    private PhotoView photoView;

    public SeePicDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 创建一个单例，换了 Activity 就重新创建
     */
    public static SeePicDialog getInstance(@NonNull Context context) {
        SeePicDialog dialog = seePicDialog.get();
        // Dialog wraps the context it is given, so the base context is what matches the caller; a
        // caller with a different context gets a new dialog.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            synchronized (SeePicDialog.class) {
                dialog = new SeePicDialog(context);
                seePicDialog = new WeakReference<>(dialog);
            }
        }
        return dialog;
    }

    public void showPic(String picUrl, Context context){
        // centerInside scales the image down to fit the view but never enlarges a smaller image.
        RequestOptions options = new RequestOptions()
                .centerInside();
        // Glide ties the load to the lifecycle of the context passed here, which may differ from
        // the dialog's own context.
        Glide.with(context)
                .load(picUrl)
                .apply(options)
                .into(photoView);
        // Setting the listener on each call replaces the previous one.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_see_pic, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//dialog 设置背景透明
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,//dialog 全屏
                WindowManager.LayoutParams.MATCH_PARENT);
        photoView = view.findViewById(R.id.photo_view);
        photoView.enable();
    }
}
