// Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback), which is not served: the callback
// that Request.execute drives.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of one request. onStart runs on the calling thread before the request is built (so
 * headers added there are sent), convertResponse on OkHttp's thread, and onSuccess or onError,
 * then onFinish, on the main looper.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
