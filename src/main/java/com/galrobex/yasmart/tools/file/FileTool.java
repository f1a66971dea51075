/*
 * Saves bitmaps as JPEG files, zips and unzips files or folders with zip4j, empties folders and
 * resolves app-specific storage paths. savePicToFile gets its folder from getFolderOrFilePath, and
 * compressZip4j uses checkString to name a zip placed into a directory. The zip methods share
 * static zipFile, zipParameters and result fields that each call overwrites, so these fields
 * describe only the latest call. Both zip methods report success as 0 and a ZipException as -1
 * instead of throwing.
 */
package com.galrobex.yasmart.tools.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class FileTool {
    /**
     * Set only when compressZip4j gets a directory target, e.g. source "/in/photo.jpg" with target
     * "/out" gives "/out/photo.zip".
     */
    public static String zipFileAbsolutePath;

    //zip
    private static net.lingala.zip4j.core.ZipFile zipFile;
    /**
     * Result of the current compressZip4j or uncompressZip4j call: reset to 0 when it starts, -1
     * after a failure.
     */
    private static int result;
    /**
     * Options from the latest compressZip4j call: deflate at normal level, plus standard zip
     * encryption when a password is given.
     */
    private static net.lingala.zip4j.model.ZipParameters zipParameters;

    /**
     * 将截取的图片 保存到file
     * @param filePath
     * @param bitmap
     * @return
     */
    public static String savePicToFile(Context context, Bitmap bitmap, String filePath, boolean flagNotStaticCamera) throws IOException {
        // With flagFolderInside false the trailing name argument is unused, so this resolves only
        // the folder for filePath.
        File file = new File(getFolderOrFilePath(context.getApplicationContext(), filePath, false, ""));
        //如果不存在 则创建文件夹
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = "";
        // True always writes the fixed name get_word.jpg, replacing the previous capture; false
        // uses a random UUID name so every picture is kept.
        if (flagNotStaticCamera) {
            fileName = "get_word.jpg";
        } else {
            //将照片名称设置成 GUID格式
            fileName = java.util.UUID.randomUUID().toString() + ".jpg";
        }

        File f = new File(file.getAbsolutePath() + "/" + fileName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        // JPEG quality is 80 of 100; the stream is flushed and closed before the new file's
        // absolute path is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        bos.flush();
        bos.close();
        return f.getAbsolutePath();
    }



    //--Compress file/folder 代码分割线--
    //***********************************压缩文件/文件夹
    /**
     * 压缩文件/文件夹
     *
     * @param source       源文件路径
     * @param target       保存路径
     * @param archiverPwd  解压密码
     */
    public static int compressZip4j(String source, String target, String archiverPwd) {

        //设置需要 被压缩的源压缩文件
        File sourceFile = new File(source);
        File targetFile = new File(target);
        // Reset first so a successful call reports 0 even after an earlier failure.
        result = 0;
        try {
            zipFile = new ZipFile(targetFile);
            //设置文件名的字符集
            zipFile.setFileNameCharset("UTF-8");
            // 初始化参数
            zipParameters = new ZipParameters();
            //设置压缩方法
            zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            // 设置压缩级别
            zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

            // Encryption is turned on only for a non-null, non-empty password.
            if (archiverPwd != null && !archiverPwd.isEmpty()) {
                zipParameters.setEncryptFiles(true);
                //加密方式
                zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                //设置密码
                zipParameters.setPassword(archiverPwd.toCharArray());

            }

            // A directory target triggers a recursive call that writes <target>/<name>.zip, and
            // its result is this call's result.
            if (targetFile.isDirectory()) {
                //此时指定要保存的文件名称
                zipFileAbsolutePath = target + "/" + checkString(sourceFile.getName()) + ".zip";
                Log.i("A", "保存压缩文件的路径(zipFilePath)：" + zipFileAbsolutePath);
                // The recursive call rebuilds zipFile and zipParameters for the new .zip path and
                // returns its own 0 or -1.
                return compressZip4j(source, zipFileAbsolutePath, archiverPwd);
            }

            // A folder is added together with its contents; a single file becomes one entry.
            if (sourceFile.isDirectory()) {
                //添加文件夹
                zipFile.addFolder(sourceFile, zipParameters);
            } else {
                zipFile.addFile(sourceFile, zipParameters);
            }
            Log.i("A", "compressZip4j: 压缩成功");
        } catch (ZipException e) {
            // Only zip4j failures are caught here; other runtime exceptions reach the caller.
            result = -1;
            Log.e("A", "compressZip4j: 异常：" + e);
        }

        return result;
    }

    /**
     * 元素符文校验
     * @param sourceFileName
     * @return
     */
    private static String checkString(String sourceFileName) {
        //文件名带扩展名时 去掉最后4个字符
        if (sourceFileName.indexOf(".") > 0) {
            // Any name with a dot after its first character loses its last four characters, so
            // "photo.jpg" becomes "photo"; names with no dot or only a leading one, like
            // ".hidden", stay unchanged.
            sourceFileName = sourceFileName.substring(0, sourceFileName.length() - 4);
            Log.i("A", "checkString: 校验过的sourceFileName是："+sourceFileName);
        }

        return sourceFileName;
    }
    //--Compress file代码分割线--

    //***********************************解压文件或文件夹
    /**
     * 将已压缩的文件进行解压操作
     *
     * @param zipFilePath  压缩文件的绝对路径
     * @param decompressPwd 解密的密码
     * @param destinPath   要保存的文件夹路径
     */
    public int uncompressZip4j(String zipFilePath, String destinPath, String decompressPwd) {
        //需要被解压的文件zipFile
        File archiveFile = new File(zipFilePath);
        File destinFile = new File(destinPath);
        result = 0;
        try {
            // Entry names are then decoded as GBK, unlike the UTF-8 used when compressing.
            zipFile = new ZipFile(archiveFile);
            //设置压缩文件编码
            zipFile.setFileNameCharset("GBK");
            // An unreadable archive is turned into a ZipException so it ends in the same -1
            // result.
            if (!zipFile.isValidZipFile()) {  //检测文件是否有效
                throw new ZipException("压缩文件不合法,可能被损坏.");
            }
            if (destinFile.isDirectory() && !destinFile.exists()) {
                destinFile.mkdir();
            }
            // The password is read only for encrypted archives, so it may be null for plain ones.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(decompressPwd.toCharArray());
            }
            //解压
            zipFile.extractAll(destinPath);

            Log.i("A", "uncompressZip4j: 解压成功");
        } catch (ZipException e) {
            result = -1;
            Log.e("A", "uncompressZip4j: 异常：" + e);
        }

        return result;
    }

    /**
     * True for an existing directory or an existing regular file, false for a missing path.
     */
    public static boolean fileIsExists(String strFile) {
        File f = new File(strFile);
        if (f.isDirectory() && f.exists()) {
            return true;
        }
        return f.isFile() && f.exists();
    }

    /**
     * 删除指定文件夹下所有文件
     * param path 文件夹完整绝对路径
     */
    public static boolean delAllFile(String path) {
        // Returns true only when a subdirectory was found; a folder holding only files is emptied
        // yet reports false.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i ++) {
            // Children are joined to path with exactly one separator whether or not path ends in
            // one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied recursively but are not removed themselves.
            if (temp.isDirectory()) {
                //先删除文件夹里面的文件
                delAllFile(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 根据 给的 folderOrFileName 名称，创建 目录
     * ，如果存在 就返回 目录的 绝对路径。
     *
     * @param context          当前程序进程的 上下文
     * @param folderOrFileName 需要创建的的 目录名称
     * @param flagFolderInside 是否是文件夹内部
     * @param fileName         如果是文件夹内部，文件的名称
     * @return 根据 给的 folderOrFileName 名称，创建 目录
     */
    public static String getFolderOrFilePath(Context context, String folderOrFileName, boolean flagFolderInside, String fileName) {

        String areaPath = "";

        // 有SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // With mounted storage the base is getExternalFilesDir(folderOrFileName); if that is
            // null, the external cache dir is used and folderOrFileName drops out of the path.
            if (flagFolderInside) {
                // 存储图片的文件夹进入 子文件夹内。
                if (context.getApplicationContext().getExternalFilesDir(folderOrFileName) == null) {
                    areaPath = context.getApplicationContext().getExternalCacheDir().getPath()
                            + File.separator
                            + fileName;
                } else {
                    areaPath = context.getApplicationContext().getExternalFilesDir(folderOrFileName).getAbsolutePath()
                            + File.separator
                            + fileName;
                }
            } else {
                // 存储文件（文件夹）
                if (context.getApplicationContext().getExternalFilesDir(folderOrFileName) == null) {
                    areaPath = context.getApplicationContext().getExternalCacheDir().getPath();
                } else {
                    areaPath = context.getApplicationContext().getExternalFilesDir(folderOrFileName).getAbsolutePath();
                }
            }
        } else { // 没有SD卡
            // Without mounted storage, folder "pic" and file "a.jpg" give <filesDir>/pic/a.jpg
            // when the inside flag is set, otherwise <filesDir>/pic.
            if (flagFolderInside) {
                // 存储图片的文件夹进入 子文件夹内。
                areaPath = context.getApplicationContext().getFilesDir()
                        + File.separator
                        + folderOrFileName
                        + File.separator
                        + fileName;
            } else {
                // 存储 文件（文件夹）
                areaPath = context.getApplicationContext().getFilesDir()
                        + File.separator
                        + folderOrFileName;
            }
        }

        File file = new File(areaPath);
        if (file.isDirectory() && !file.exists()) {
            file.mkdirs();
        }
        if (file.isFile() && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return areaPath;
    }
}
