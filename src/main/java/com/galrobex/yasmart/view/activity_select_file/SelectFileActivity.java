/*
 * Lists the documents found on external storage so the user can pick one. onCreate sets up the
 * list and its empty placeholder. A worker thread then walks the storage tree with findDocuments,
 * sorts the matches newest first and hands them to the main thread, which fills files and
 * refreshes the adapter. Tapping a row finishes the screen with RESULT_OK and a Document built
 * from that file's absolute path.
 */
package com.galrobex.yasmart.view.activity_select_file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_select_file.Document;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonAdapter;
import com.galrobex.yasmart.tools.adapter.RecyclerViewCommonViewHolder;
import com.galrobex.yasmart.view.activity_word_translate.WordTranslateActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.FastTranslateEmptyLayout;
import com.galrobex.yasmart.widget.view.RecyclerViewEmptySupport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*****************************************************
 *
 * SelectFileActivity 选择文档：列出设备存储中的文档，点击一项后把它以 Document 放在
 * WordTranslateActivity.FILEINFO_KEY 下返回给调用页面
 *
 ****************************************************/
public class SelectFileActivity extends YouMengSessionActivity {

    // 可翻译文档的后缀，下标即 FileTypeConfig 中的类型（DOC、XLS、PPT、TXT、DOCX）
    private static final String[] SUFFIXES = {".doc", ".xls", ".ppt", ".txt", ".docx"};

    /**
     * Backing list of the adapter; it is changed only on the main thread, in the runOnUiThread
     * block, after the scan has finished.
     */
    private final List<File> files = new ArrayList<>();
    private RecyclerViewCommonAdapter<File> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        findViewById(R.id.return_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FastTranslateEmptyLayout emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setTipsImageView(R.mipmap.empty_word_translate);
        emptyLayout.setTipsText(getString(R.string.no_file));

        RecyclerViewEmptySupport recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewCommonAdapter<File>(this, R.layout.fragment_translate_list_item, files) {
            @Override
            public void convert(RecyclerViewCommonViewHolder holder, final File file) {
                // Each row shows the file name, its parent folder path and its last-modified day,
                // formatted as yyyy-MM-dd in the device locale.
                holder.setText(R.id.or_tv, file.getName());
                holder.setText(R.id.la_direction_tv, file.getParent());
                holder.setText(R.id.date_tv, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(file.lastModified())));
                holder.setImageResource(R.id.identification_icon, R.mipmap.list_word_icon);
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The result carries only the absolute path, wrapped in a Document; the
                        // calling screen reads it under FILEINFO_KEY.
                        intent.putExtra(WordTranslateActivity.FILEINFO_KEY, new Document(file.getAbsolutePath()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            protected void updateOneData(RecyclerViewCommonViewHolder holder, File file) {
            }

            @Override
            protected int comparisonTime(int position) {
                return 0;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyLayout);

        // 遍历存储在子线程中进行，结果回到主线程显示，最新修改的在前
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Matches are gathered in a local list, so the worker thread never touches files
                // while the adapter may be reading it.
                final List<File> found = new ArrayList<>();
                findDocuments(Environment.getExternalStorageDirectory(), found);
                // Comparing b before a puts the newest first: with a modified at 100 and b at 200,
                // Long.compare(200, 100) is positive, so b sorts ahead of a.
                Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        files.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * 递归查找文件夹中的文档，跳过隐藏文件夹
     */
    private static void findDocuments(File folder, List<File> found) {
        // listFiles returns null when the folder cannot be read or is not a directory; such a
        // folder adds nothing and ends that branch.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Only folders whose names start with a dot are skipped; a file such as .notes.txt
                // is still matched below.
                if (!child.getName().startsWith(".")) {
                    findDocuments(child, found);
                }
            } else {
                for (String suffix : SUFFIXES) {
                    // Lower-casing with Locale.ROOT lets REPORT.DOC match .doc whatever the device
                    // language; break stops at the first match, so each file is added once.
                    if (child.getName().toLowerCase(Locale.ROOT).endsWith(suffix)) {
                        found.add(child);
                        break;
                    }
                }
            }
        }
    }
}
