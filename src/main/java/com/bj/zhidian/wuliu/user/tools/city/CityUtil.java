package com.bj.zhidian.wuliu.user.tools.city;

/**
 * Index letters of the city list.
 */
public class CityUtil {

    /**
     * The index letter of a city key: its first character in upper case when that is a letter,
     * else "#" (as for the located-city row).
     */
    public static String getAlpha(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase();
        }
        return "#";
    }
}
