// Stand-in for the AMap search SDK's AMapException (com.amap.api.services.core), which is not
// served: only the result code that searches report on success.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** Result code of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
