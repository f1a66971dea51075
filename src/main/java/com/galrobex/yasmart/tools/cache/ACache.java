package com.galrobex.yasmart.tools.cache;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Persistent cache of Serializable objects with a lifetime per entry. Each key is one file under
 * the app's cache directory ("ACache"), holding the expiry deadline (epoch millis) followed by the
 * object, so entries survive restarts until they expire or the system clears the cache dir.
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String CACHE_DIR_NAME = "ACache";
    /**
     * All instances share one folder, so file access is serialized across instances.
     */
    private static final Object LOCK = new Object();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Returns a cache over &lt;cacheDir&gt;/ACache of the given context's app; any Context of the
     * app (activity, fragment's activity, view context) reaches the same files.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir.getAbsolutePath());
        }
        return new ACache(dir);
    }

    /**
     * Stores value under key, replacing any earlier entry. It reads as null once saveTimeSeconds
     * have passed (0 or less expires it at once). A write failure is logged, not thrown.
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        long deadline = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        synchronized (LOCK) {
            ObjectOutputStream out = null;
            try {
                // The system may clear the cache dir while the app runs.
                cacheDir.mkdirs();
                out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(fileFor(key))));
                out.writeLong(deadline);
                out.writeObject(value);
            } catch (IOException e) {
                Log.e(TAG, "put failed for " + key, e);
            } finally {
                closeQuietly(out);
            }
        }
    }

    /**
     * Returns the object stored under key, or null when there is none, it has expired or it can
     * no longer be read (e.g. its class changed); expired and unreadable entries are deleted.
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            File file = fileFor(key);
            if (!file.exists()) {
                return null;
            }
            ObjectInputStream in = null;
            boolean drop = false;
            try {
                in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                long deadline = in.readLong();
                if (System.currentTimeMillis() >= deadline) {
                    drop = true;
                    return null;
                }
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e(TAG, "get failed for " + key, e);
                drop = true;
                return null;
            } finally {
                closeQuietly(in);
                if (drop) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes the entry under key; true when a stored entry was removed.
     */
    public boolean remove(String key) {
        synchronized (LOCK) {
            return fileFor(key).delete();
        }
    }

    /**
     * One file per key; the key is URL-encoded so that any key gives a valid, distinct file name.
     */
    private File fileFor(String key) {
        try {
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
