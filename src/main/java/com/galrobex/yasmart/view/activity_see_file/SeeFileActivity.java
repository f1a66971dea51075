/*
 * Shows a document, whose path is passed in the intent, inside a TbsReaderView that fills the
 * container of a full-screen layout. onCreate builds the reader view and adds it. showFile then
 * reads the FILE_PATH extra, makes sure a temporary folder exists, and opens the file with both
 * paths in a Bundle. The reader is stopped in onDestroy.
 */
package com.galrobex.yasmart.view.activity_see_file;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.file.FileTool;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 打开文件
 */
public class SeeFileActivity extends YouMengSessionActivity {


    /**
     * Intent extra key under which callers pass the full path of the file to open.
     */
    public static final String FILE_PATH = "file_path";// 文件全路径

    private TbsReaderView mTbsReaderView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_screen);

        // Callback actions from the reader are ignored.
        TbsReaderView.ReaderCallback tbsReaderCallback = new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
            }
        };

        LinearLayout container = findViewById(R.id.container);//文件展示控件
        mTbsReaderView = new TbsReaderView(this, tbsReaderCallback);//创建文件展示控件
        container.addView(mTbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showFile();
    }

    private void showFile() {

        //1.获取要展示的文件路径
        String filePath = getIntent().getStringExtra(FILE_PATH);//文件路径

        // Without the extra, nothing is opened and the container stays empty.
        if (null != filePath) {

            Log.e("print",filePath);

            //2.创建参数对象
            Bundle bundle = new Bundle();//创建bundle对象
            bundle.putString("filePath", filePath);

            //3.临时目录不存在就创建
            final String tempPath = FileTool.getFolderOrFilePath(this, "tbs_folder", false, "");//临时目录路径
            final File file = new File(tempPath);
            if (!file.exists()) {
                Log.e("print","准备创建/TbsReaderTemp！！");
                if (!file.mkdirs()) {
                    Log.e("print","创建/TbsReaderTemp失败！！！！！");
                }
            }
            bundle.putString("tempPath", tempPath);

            //4.展示文件
            if (mTbsReaderView.preOpen("docx", false)) {
                mTbsReaderView.openFile(bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the reader before super.onDestroy, while the activity is still intact.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }
}
