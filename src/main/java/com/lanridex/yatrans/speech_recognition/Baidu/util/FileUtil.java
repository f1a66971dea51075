/*
 * Static helpers for files and app assets: creating a directory tree, reading a whole asset into a
 * String, and copying an asset to a filesystem path in 1024-byte chunks.
 */
package com.lanridex.yatrans.speech_recognition.Baidu.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Description: 文件操作
 */

public class FileUtil {

    /**
     * Returns true when the path already exists or mkdirs created it; an existing path is not
     * checked to be a directory, so a plain file at that path also yields true.
     */
    public static boolean makeDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();

        }
        return true;
    }
    /**
     * Returns the whole asset decoded as UTF-8, or an empty string if opening or reading throws.
     * The asset is closed either way.
     */
    public static String getContentFromAssetsFile(AssetManager assetManager, String aFileName) {
        String content = "";
        try (InputStream inputStream = assetManager.open(aFileName)) {
            // The whole asset goes into one buffer sized by available() and filled by a single
            // read call.
            int length = inputStream.available();
            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            content = new String(bytes, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 复制assets文件，实际复制成功返回true，目标已存在且不覆盖时返回false
     */
    public static boolean copyFromAssets(AssetManager assetManager,
                                         String source, String dest, boolean isCover) throws IOException {
        boolean res = false;
        File file = new File(dest);
        // The condition reduces to isCover || !file.exists(): with isCover false and dest already
        // present, nothing is opened and false is returned.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            int buffer_size = 1024;
            try {
                is = assetManager.open(source);
                String file_name = dest;
                fos = new FileOutputStream(file_name);
                byte[] buffer = new byte[buffer_size];
                int length = 0;
                // read returns -1 at end of stream, which ends the loop; a return of 0 writes
                // nothing and loops again.
                while ((length = is.read(buffer, 0, buffer_size)) >= 0) {
                    fos.write(buffer, 0, length);
                }
                res = true;
            } finally {
                // The nested finally closes the input even if closing the output throws; an
                // exception from either close still propagates to the caller.
                try {
                    if(fos!=null)fos.close();
                }  finally {
                    if(is != null)is.close();
                }
            }
        }
        return res;
    }
}
