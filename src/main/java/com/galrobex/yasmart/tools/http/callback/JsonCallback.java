package com.galrobex.yasmart.tools.http.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Callback that turns the response body into the type given to the constructor: String.class
 * hands back the raw body text (those callers parse it themselves), any other type is filled
 * from the whole body by Gson. Subclasses only implement onSuccess and onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Target type of the conversion, usually the bean class passed to OkHttp3Utils.
     */
    private final Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    /**
     * Runs on the network thread. Any exception thrown here (no body, malformed JSON, an empty
     * body for a bean) reaches onError instead of onSuccess.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        String text = body.string();
        if (type == String.class) {
            return (T) text;
        }
        T result = new Gson().fromJson(text, type);
        // Gson gives null for an empty body; callers read fields at once, so treat it as an error.
        if (result == null) {
            throw new JsonParseException("empty body for " + type);
        }
        return result;
    }
}
