/*
 * Works out a storage path under a given folder name, optionally ending in a file name. It uses
 * the app's external files directory when external storage is mounted and the internal files
 * directory otherwise. The path string is returned in both cases. For example, with storage
 * unmounted, folder "voice" and file "a.amr", the result is the internal files path followed by
 * "/voice/a.amr".
 */
package com.soltetia.voicerecorder.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileTool {
    public static String getFolderOrFilePath(Context context, String folderName, boolean isFile, String fileName) {
        String folderOrFilePath = "";
        // getExternalFilesDir(folderName) already names the folder, so in this branch only the
        // file name is appended, while the internal branch must append the folder itself.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (isFile) {
                folderOrFilePath = context.getExternalFilesDir(folderName).getAbsolutePath() + File.separator+fileName;
            } else {
                folderOrFilePath = context.getExternalFilesDir(folderName).getAbsolutePath();
            }
        } else {
            if (isFile) {
                folderOrFilePath = context.getFilesDir() + File.separator + folderName + File.separator + fileName;
            } else {
                folderOrFilePath = context.getFilesDir() + File.separator + folderName;

            }
        }
        File folderOrFile = new File(folderOrFilePath);
        if (folderOrFile.isDirectory()) {
            if (!folderOrFile.exists()) {
                folderOrFile.mkdirs();
            }
        }
        if (folderOrFile.isFile()) {
            if (!folderOrFile.exists()) {
                try {
                    folderOrFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return folderOrFilePath;
    }
}
