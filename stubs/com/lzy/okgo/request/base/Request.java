// Stand-in for OkGo's request base class (com.lzy.okgo.request.base.Request), which is not served:
// params, headers and tag, and execute() that sends the request as real HTTP through one shared
// OkHttp 3.12 client and hands the outcome to the callback on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * A request being built. The setters return the request itself ({@code R}) so calls chain. A
 * param with the same key replaces the earlier value; a param or header whose value is null is
 * left out.
 */
public abstract class Request<T, R extends Request> {

    /**
     * A bare OkHttp client with OkHttp's 10-second default timeouts. Nothing set through
     * OkGo.init, such as common params or headers, applies here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    /** Text params in the order they were added. */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Sets the tag of the OkHttp request (the app passes its Context). */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // The tag only goes onto the OkHttp request. Unlike OkGo, nothing here cancels requests by
        // tag.
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    /** The value is sent as decimal text. */
    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    /** The URL, method and body of this request; the headers and tag are added by execute. */
    protected abstract okhttp3.Request.Builder newBuilder();

    /**
     * Calls {@code callback.onStart(this)} on the calling thread, then sends the request. The
     * response is converted with {@code callback.convertResponse} on OkHttp's thread; then, on the
     * main looper, {@code onSuccess} gets the converted body, or {@code onError} gets whatever was
     * thrown (network failure, bad URL, conversion error), and {@code onFinish} follows.
     */
    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = newBuilder().headers(headers.build()).tag(tag).build();
        } catch (Throwable e) {
            deliver(main, callback, Response.<T>error(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(main, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final Response<T> result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
