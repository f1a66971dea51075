/*
 * Full-screen, title-less dialog that hosts a TBS reader view for showing a document file.
 * getInstance caches one weakly held instance per caller context. It compares the stored context
 * field directly and rechecks under the lock, so two threads do not both replace it. onCreate
 * creates the reader view inside the container layout, so show() must be called before showDoc.
 * stopTbsReaderView stops the reader once the caller is done.
 */
package com.galrobex.yasmart.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galrobex.yasmart.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 类描述: 沉浸式全屏对白框
 */
public class FullScrreenDialog extends Dialog {
    /**
     * Keeps the context that was passed in, so getInstance can compare callers and the reader view
     * is built on it rather than on the dialog's wrapped context.
     */
    private Context context;
    private static volatile WeakReference<FullScrreenDialog> fullScrreenDialog = new WeakReference<>(null);//实例，弱引用，不留住已销毁的 Activity
    private LinearLayout linearLayout;
    private TbsReaderView mTbsReaderView;//腾讯提供的文件浏览器控件

    public FullScrreenDialog(@NonNull Context context) {
        super(context, R.style.full_dialog);
        this.context = context;
    }

    /**
     * 创建一个单例：建在调用方的 Activity 上（要用它的窗口才能显示），换了 Activity 就重新创建
     */
    public static FullScrreenDialog getInstance(@NonNull Context context) {
        FullScrreenDialog dialog = fullScrreenDialog.get();
        if (dialog == null || dialog.context != context) {
            synchronized (FullScrreenDialog.class) {
                dialog = fullScrreenDialog.get();
                if (dialog == null || dialog.context != context) {
                    dialog = new FullScrreenDialog(context);
                    fullScrreenDialog = new WeakReference<>(dialog);
                }
            }
        }
        return dialog;
    }

    /**
     * 显示doc零散文档
     * @param context
     * @param filePath
     */
    public void showDoc(Activity context, String filePath){
        // Shows the raw path as a toast before opening the file.
        Toast.makeText(context, filePath, Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // Gives the reader a scratch folder under external storage; if the folder cannot be
        // created, only a log line is written and opening still goes ahead.
        String tempPath = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

        File tempFolder = new File(tempPath);
        if(!tempFolder.exists())
        {
            Log.e("print","准备创建/TbsReaderTemp！！");
            if(!tempFolder.mkdirs())
            {
                Log.e("print","创建/TbsReaderTemp失败！！！！！");
            }
        }
        bundle.putString("tempPath", tempPath);
        // The type passed to preOpen is always docx, whatever the path's extension; openFile runs
        // only when preOpen returns true, and otherwise nothing is shown.
        if(mTbsReaderView.preOpen("docx", false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCompat();

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_full_screen, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//dialog 设置背景透明
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,//dialog 全屏
                WindowManager.LayoutParams.MATCH_PARENT);

        //腾讯文件浏览器
        TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
            }
        };
        //容器
        linearLayout = view.findViewById(R.id.container);
        mTbsReaderView = new TbsReaderView(context, readerCallback);
        linearLayout.addView(mTbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    //实现沉浸式
    private void applyCompat() {
        // Below KitKat the window keeps its status bar.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            return;
        }
        //全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 停止腾讯文件浏览器
     */
    public void stopTbsReaderView() {
        // Guards against calls made before onCreate, when no reader view exists yet.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
