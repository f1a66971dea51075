// Stand-in for OkGo's class of the same name, written for this app over OkHttp 4.

package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: starts GET and POST requests that all share one OkHttpClient.
 */
public class OkGo {
    private static volatile OkHttpClient client;

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * The shared client, built on first use with OkHttp's defaults (10 s timeouts, no proxy or
     * SSL overrides, so the JVM's proxy and trust-store settings apply).
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkGo.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder().build();
                }
            }
        }
        return client;
    }
}
