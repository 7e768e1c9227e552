package com.bj.zhidian.wuliu.user.utils;

import java.util.Calendar;

/**
 * Checks of mainland resident ID numbers (GB 11643).
 */
public class IdCardUtil {

    /** Weights of the first 17 digits. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * An 18-character number: region code (not starting with 0), a real birth date yyyyMMdd
     * from 1900 up to today, a sequence number, and the right check character (a digit, or X in
     * either case).
     */
    public static boolean verify(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        // Upper-cased so a lowercase x matches the 'X' check code.
        String upper = idCard.toUpperCase();
        // Only the first 17 must be digits; the 18th is checked against CHECK_CODES below.
        for (int i = 0; i < 17; i++) {
            if (!Character.isDigit(upper.charAt(i))) {
                return false;
            }
        }
        if (upper.charAt(0) == '0') {
            return false;
        }
        // Layout: 0-5 region, 6-13 birth date yyyyMMdd, 14-16 sequence, 17 check.
        int year = Integer.parseInt(upper.substring(6, 10));
        int month = Integer.parseInt(upper.substring(10, 12));
        int day = Integer.parseInt(upper.substring(12, 14));
        if (year < 1900 || !isPastDate(year, month, day)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // E.g. a weighted sum of 189 gives 189 % 11 = 2, so the check character must be 'X'.
            sum += (upper.charAt(i) - '0') * WEIGHTS[i];
        }
        return upper.charAt(17) == CHECK_CODES[sum % 11];
    }

    /**
     * A 15-digit number of the first generation: region code (not starting with 0), birth date
     * yyMMdd in the 1900s, and a sequence number. It has no check digit.
     */
    public static boolean verify15(String idCard) {
        if (idCard == null || idCard.length() != 15) {
            return false;
        }
        for (int i = 0; i < 15; i++) {
            if (!Character.isDigit(idCard.charAt(i))) {
                return false;
            }
        }
        if (idCard.charAt(0) == '0') {
            return false;
        }
        // Two-digit year in the 1900s: "85" is 1985, "99" is 1999.
        int year = 1900 + Integer.parseInt(idCard.substring(6, 8));
        int month = Integer.parseInt(idCard.substring(8, 10));
        int day = Integer.parseInt(idCard.substring(10, 12));
        return isPastDate(year, month, day);
    }

    /** True if year-month-day is a real calendar day no later than today. */
    private static boolean isPastDate(int year, int month, int day) {
        // The day's upper bound depends on the month and is checked below.
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        // clear() drops the time fields, so the date is midnight in the default time zone.
        date.clear();
        date.set(year, month - 1, 1);
        // Leap years come from the calendar: 1900-02-29 fails, 2000-02-29 passes.
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        // Midnight today is not after now, so today counts as a past date.
        return !date.after(Calendar.getInstance());
    }
}
