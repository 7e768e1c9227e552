// Stand-in for OkGo's Converter interface (com.lzy.okgo.convert), which is not served.
package com.lzy.okgo.convert;

/**
 * Turns an OkHttp response into the value handed to the callback.
 */
public interface Converter<T> {

    /** Runs on OkHttp's thread; whatever it throws reaches the callback's onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
