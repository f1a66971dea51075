/*
 * Wraps the OkGo HTTP library in static helpers that send GET, POST, multipart upload and file
 * download requests, and report each outcome through a DataCallbackListener. The request helpers
 * tag the call, attach the parameters, and use JsonCallback with the given class to parse the
 * reply into a BaseBean wrapper. On success the parsed body goes to dataCallbackSuccess; any error
 * becomes a fixed Chinese message sent to dataCallbackError. Downloads save through FileCallback
 * and report the joined folder and file path instead of a parsed body.
 */
package com.galrobex.yasmart.tools.http;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.galrobex.yasmart.entity.base_java_bean.BaseBean;
import com.galrobex.yasmart.tools.http.callback.JsonCallback;

import java.io.File;
import java.util.Map;

/**
 * All request helpers are static, so callers can use them without the singleton that getInstance
 * returns.
 */
public class OkHttp3Utils {


    /**
     * volatile ensures a fully constructed instance is visible to other threads once the unlocked
     * check in getInstance sees it as non-null.
     */
    private static volatile OkHttp3Utils okHttp3Utils = null;

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private OkHttp3Utils() {
    }

    public static OkHttp3Utils getInstance() {
        // The first check runs without locking, so calls made after creation skip the monitor.
        if (null == okHttp3Utils) {
            synchronized (OkHttp3Utils.class) {
                // The second check runs under the class lock, so two threads that both passed the
                // first check do not each create an instance.
                if (null == okHttp3Utils) {
                    okHttp3Utils = new OkHttp3Utils();
                }
            }
        }
        return okHttp3Utils;
    }

    /**
     * Static listener slot; each helper below takes its own listener argument of the same name and
     * calls that one instead.
     */
    public static DataCallbackListener dataCallbackListener;

    /**
     * 回调接口
     */
    public interface DataCallbackListener<T> {
        /**
         * Receives the parsed BaseBean from get, post and uploadFile, but a String path from
         * downLoadFile, so an implementation must expect the type that its helper delivers.
         */
        void dataCallbackSuccess(T data);

        /**
         * Receives a fixed user-facing message, never the exception itself; any details go only to
         * the log.
         */
        void dataCallbackError(String errorMessage);
    }

    /**
     * get请求
     */
    @SuppressWarnings("unchecked")
    public static <T> void get(String url, Map<String, String> params, Class<T> clazz, Object tag, final DataCallbackListener dataCallbackListener) {
        // Holds the listener's monitor while the request is built and handed to execute; a null
        // listener throws NullPointerException here, before any request is made.
        synchronized (dataCallbackListener) {
            // OkGo can cancel requests by their tag, and clazz tells JsonCallback which type to
            // parse inside the BaseBean wrapper.
            OkGo.<BaseBean<T>>get(url)
                    .tag(tag)
                    .params(params, true)
                    .execute(new JsonCallback<BaseBean<T>>(clazz) {
                        @Override
                        public void onSuccess(Response<BaseBean<T>> response) {
                            // Passes the whole BaseBean wrapper on, not an unwrapped T, so the
                            // caller unpacks the payload itself.
                            dataCallbackListener.dataCallbackSuccess(getJavaBean(response));
                        }

                        @Override
                        public void onError(Response<BaseBean<T>> response) {
                            // Every failure maps to the same retry message, so the text alone
                            // cannot tell a network error from a parse error.
                            dataCallbackListener.dataCallbackError("操作失败，请您稍后重试");
                            // Logs only when both the response and its exception are non-null.
                            if (response != null && response.getException() != null)
                                Log.e("异常", response.getException().toString());
                        }
                    });
        }

    }

    /**
     * post请求
     */
    @SuppressWarnings("unchecked")
    public static <T> void post(String url, Map<String, String> params, Class<T> clazz, Object tag, final DataCallbackListener dataCallbackListener) {
        synchronized (dataCallbackListener) {
            // Same flow as get but over POST; params is called here without the boolean flag that
            // get passes.
            OkGo.<BaseBean<T>>post(url)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallback<BaseBean<T>>(clazz) {
                        @Override
                        public void onSuccess(Response<BaseBean<T>> response) {
                            dataCallbackListener.dataCallbackSuccess(getJavaBean(response));
                        }

                        @Override
                        public void onError(Response<BaseBean<T>> response) {
                            dataCallbackListener.dataCallbackError("操作失败，请您稍后重试");
                            if (response != null && response.getException() != null)
                                Log.e("异常", response.getException().toString());
                        }
                    });
        }
    }

    /**
     * Posts params plus one file part, read from filePath and named by name, and reports the
     * parsed BaseBean the same way post does.
     */
    @SuppressWarnings("unchecked")
    public static <T> void uploadFile(String url, Map<String, String> params, String filePath, String name, Class<T> clazz, Object tag, final DataCallbackListener dataCallbackListener) {
        synchronized (dataCallbackListener) {
            try {
                // The file part is built inside the try, so an exception thrown while the request
                // is assembled reaches the catch block rather than the callback.
                OkGo.<BaseBean<T>>post(url)
                        .tag(tag)
                        .params(params)
                        .params(name, new File(filePath))
                        .execute(new JsonCallback<BaseBean<T>>(clazz) {
                            @Override
                            public void onSuccess(Response<BaseBean<T>> response) {
                                dataCallbackListener.dataCallbackSuccess(getJavaBean(response));
                            }

                            @Override
                            public void onError(Response<BaseBean<T>> response) {
                                // Unlike get and post, this error path writes nothing to the log.
                                dataCallbackListener.dataCallbackError("操作失败，请您稍后重试");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                // Failures raised before the request is sent get the shorter message 操作失败 rather
                // than the retry message that the callback uses.
                dataCallbackListener.dataCallbackError("操作失败");
            }
        }

    }

    /**
     * 获取java对象
     */
    public static <T> T getJavaBean(Response<T> response) {
        // Returns the body that OkGo holds after JsonCallback converted the reply; nothing is
        // checked or unwrapped here.
        return response.body();
    }


    /**
     * 下载文件
     *
     * @param url                  路径
     * @param tag                  标识
     * @param folderPath           根路径
     * @param fileName             文件名称
     * @param dataCallbackListener 回调接口
     */
    public static void downLoadFile(String url, Object tag, String folderPath, String fileName, final DataCallbackListener dataCallbackListener) {
        // Logs all three inputs at error level before the listener lock is taken.
        Log.e("url", url);
        Log.e("folderPath", folderPath);
        Log.e("fileName", fileName);
        synchronized (dataCallbackListener) {
            try {
                // FileCallback saves the response stream under fileName inside folderPath.
                OkGo.<File>get(url)
                        .tag(tag)
                        .execute(new FileCallback(folderPath, fileName) {
                            // The start and progress hooks are overridden with empty bodies, so
                            // the listener never receives progress.
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // Reports a path joined from the inputs, not the File in the
                                // response; for example, folderPath /sdcard/docs with fileName
                                // a.pdf gives /sdcard/docs/a.pdf.
                                dataCallbackListener.dataCallbackSuccess(folderPath + "/" + fileName);
                            }
                            @Override
                            public void onError(Response<File> response) {
                                // Download errors use the short message and log nothing.
                                dataCallbackListener.dataCallbackError("操作失败");
                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while the download is set up print a stack trace, add a log
                // line and send the same short message as the callback's error path.
                e.printStackTrace();
                Log.e("AAA", "下载文件 错误");
                dataCallbackListener.dataCallbackError("操作失败");
            }
        }

    }

}
