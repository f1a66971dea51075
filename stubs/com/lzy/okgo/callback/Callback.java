// Stand-in for OkGo's class of the same name, written for this app over OkHttp 4.

package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives the stages of a request. onStart runs on the thread that called execute,
 * convertResponse on OkHttp's worker thread, the others on the main thread.
 */
@SuppressWarnings("rawtypes")
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /**
     * Turns a 2xx response into the result; a thrown exception becomes onError.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
