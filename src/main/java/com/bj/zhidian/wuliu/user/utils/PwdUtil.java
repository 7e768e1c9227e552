package com.bj.zhidian.wuliu.user.utils;

/**
 * Digest used to tell whether cached text (the province/city/area list) has changed.
 */
public class PwdUtil {

    /** Lowercase hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        // Any change to EncryptUtils.toMD5 changes every digest that was stored earlier.
        return EncryptUtils.toMD5(text);
    }
}
