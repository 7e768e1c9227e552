package com.bj.zhidian.wuliu.user.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes sent to the server: passwords go as MD5, SMS-code requests carry a sign of the phone.
 */
public class EncryptUtils {

    /** Salt mixed into the sign of an SMS-code request. */
    private static final String SIGN_SALT = "zhidian_wuliu_sms";

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of the text, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String toMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // UTF-8 bytes, so non-ASCII text hashes the same on every device.
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, two digits per byte with the leading zero kept: 0x0A gives
                // "0a". The & 0xF drops the sign bits of a negative byte, e.g. (byte) 0xE1 >> 4 is
                // -2, and & 0xF makes it 14, "e".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sign of an SMS-code request: the MD5 of the phone followed by the salt.
     */
    public static String getSign(String phone) {
        // Phone first, then the salt, with no separator; the server must build the same string. A
        // null phone is joined as the text "null".
        return toMD5(phone + SIGN_SALT);
    }
}
