// Stand-in for OkGo's class of the same name, written for this app over OkHttp 4.

package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileDir/destFileName (the folder is created when missing) and
 * reports the progress on the main thread. A null or empty file name falls back to the last
 * segment of the url.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, fileName(response));
        Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        float lastPosted = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                if (progress.totalSize > 0) {
                    progress.fraction = Math.min(1f, progress.currentSize / (float) progress.totalSize);
                    // Posts at most about a hundred updates per file.
                    if (progress.fraction - lastPosted >= 0.01f) {
                        lastPosted = progress.fraction;
                        postProgress(progress);
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        progress.fraction = 1f;
        postProgress(progress);
        return file;
    }

    private String fileName(okhttp3.Response response) {
        if (destFileName != null && !destFileName.isEmpty()) {
            return destFileName;
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }

    private void postProgress(Progress progress) {
        final Progress snapshot = progress.copy();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(snapshot);
            }
        });
    }
}
