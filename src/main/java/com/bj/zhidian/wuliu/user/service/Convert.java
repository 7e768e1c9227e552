package com.bj.zhidian.wuliu.user.service;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * JSON parsing for JsonConvert, through one shared Gson.
 */
public class Convert {

    /**
     * Gson is thread-safe once built, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    /**
     * Only static helpers are used.
     */
    private Convert() {
    }

    /**
     * Reads one value of the given type from the reader; a Class is a Type, so plain classes and
     * generic types both come through here.
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        // The reader is not closed here, so the caller still owns it.
        return GSON.fromJson(reader, typeOfT);
    }
}
