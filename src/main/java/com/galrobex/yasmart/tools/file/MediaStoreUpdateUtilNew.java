package com.galrobex.yasmart.tools.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaStoreUpdateUtilNew {
    private MediaScannerConnection mConn = null;
    private ScannerClient mClient;
    private File mFile = null;
    /**
     * Files queued and not yet scanned, plus one while the tree is still being walked.
     */
    private final AtomicInteger mPending = new AtomicInteger();
    private final static String TAG = "MediaStoreUpdateUtilNew";

    /**
     * A single connection scans the file set by scanFile; the directory tree is walked
     * recursively, and the connection is closed once every queued file is scanned.
     */
    private class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public void onMediaScannerConnected() {
            if (mFile == null) {
                return;
            }
            mPending.set(1);
            scan(mFile);
            scanned();

        }

        public void onScanCompleted(String path, Uri uri) {
            scanned();
        }

        private void scanned() {
            if (mPending.decrementAndGet() == 0) {
                mConn.disconnect();
                Log.e("扫描","完毕");
            }
        }

        private void scan(File f) {
            Log.i(TAG, "scan " + f.getAbsolutePath());

            if (f.isFile()) {
                mPending.incrementAndGet();
                mConn.scanFile(f.getAbsolutePath(), null);
            } else if (f.listFiles() == null) {
                // 无法列出目录内容，跳过
            } else {
                File[] files = f.listFiles();
                for (File childFile : files) {
                    scan(childFile);
                }
            }
        }
    }

    public MediaStoreUpdateUtilNew(Context context) {

        // These fields are always null at this point, so both objects are created for each
        // instance.
        if (mClient == null) {
            mClient = new ScannerClient();
        }
        if (mConn == null) {
            mConn = new MediaScannerConnection(context, mClient);

        }
    }

    public void scanFile(File mFile) {
        // The scan starts asynchronously once the connection is made; calling this again before
        // that replaces the pending file.
        this.mFile = mFile;
        mConn.connect();
    }


}
