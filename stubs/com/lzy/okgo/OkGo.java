// Stand-in for the OkGo HTTP library (com.lzy.okgo), which is not served: only the entry points
// the app calls. Every request is real HTTP through OkHttp 3.12 (see request.base.Request).
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * Starts requests. The request is sent when {@code execute} is called on it.
 */
public class OkGo {

    private OkGo() {
    }

    /** A GET request; its params go into the query string. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** A POST request; its params go into a form body (multipart when a File param is added). */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
