// Stand-in for OkGo's class of the same name, written for this app over OkHttp 4.

package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Base of a request: url, tag and string parameters, run asynchronously by execute with every
 * callback but onStart delivered on the main thread.
 *
 * @param <T> type the callback converts the body into
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds every entry of the map; with isReplace true (the default) a value replaces earlier
     * values of the same key, with false it is added beside them. A null map adds nothing.
     */
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params == null) {
            return (R) this;
        }
        boolean replace = isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            List<String> values = urlParams.get(entry.getKey());
            if (values == null || replace) {
                values = new ArrayList<>();
                urlParams.put(entry.getKey(), values);
            }
            values.add(value);
        }
        return (R) this;
    }

    /**
     * Builds the OkHttp request for this url, tag and parameters.
     */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Calls onStart here, then runs the call on OkHttp's threads: the body is converted there by
     * the callback, and onSuccess or onError, then onFinish, are posted to the main thread. A
     * non-2xx status is an error.
     */
    public void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliver(mainHandler, callback, Response.<T>error(e, null));
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainHandler, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> result;
                try {
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
                    }
                    result = Response.success(callback.convertResponse(rawResponse), rawResponse);
                } catch (Throwable t) {
                    result = Response.error(t, rawResponse);
                } finally {
                    rawResponse.close();
                }
                deliver(mainHandler, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler mainHandler, final Callback<T> callback, final Response<T> result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
