// Stand-in for OkGo's result model (com.lzy.okgo.model.Response), which is not served: the
// converted body of a successful request, or the Throwable of a failed one.
package com.lzy.okgo.model;

/**
 * What a callback receives: {@link #body()} on success, {@link #getException()} on error.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    /**
     * Holds no status code or headers, unlike OkGo's Response.
     */
    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    /** The converted body; null for an error. */
    public T body() {
        return body;
    }

    /** What made the request fail; null on success. */
    public Throwable getException() {
        return exception;
    }
}
