package com.galrobex.yasmart.tools.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class MediaStoreUpdateUtilNew {
    private MediaScannerConnection mConn = null;
    private ScannerClient mClient;
    private File mFile = null;
    private final static String TAG = "MediaStoreUpdateUtilNew";

    /**
     * A single connection scans the file set by scanFile; the directory tree is walked
     * recursively.
     */
    private class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public void onMediaScannerConnected() {
            if (mFile == null) {
                return;
            }
            scan(mFile);

        }

        public void onScanCompleted(String path, Uri uri) {
            // This disconnects after the first completed scan, so other files queued from a
            // directory may not finish scanning.
            mConn.disconnect();
            Log.e("扫描","完毕");
        }

        private void scan(File f) {
            Log.i(TAG, "scan " + f.getAbsolutePath());

            if (f.isFile()) {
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
