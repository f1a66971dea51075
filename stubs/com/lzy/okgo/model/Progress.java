// Stand-in for OkGo's class of the same name, written for this app over OkHttp 4.

package com.lzy.okgo.model;

/**
 * Download progress: fraction runs from 0 to 1; totalSize is -1 when the length is unknown.
 */
public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize = -1;
    public String filePath;

    public Progress copy() {
        Progress copy = new Progress();
        copy.fraction = fraction;
        copy.currentSize = currentSize;
        copy.totalSize = totalSize;
        copy.filePath = filePath;
        return copy;
    }
}
