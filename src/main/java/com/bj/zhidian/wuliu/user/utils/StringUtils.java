package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bj.zhidian.wuliu.user.UserApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks, dates and the app's version.
 */
public class StringUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Landline with area code, e.g. "010-12345678" or "057112345678". */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /** Amount in yuan: no sign, no leading zeros, at most two decimals ("0", "12", "0.5", "3.25"). */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPhone(String text) {
        // Null gives false. matches() needs the whole string to fit, so surrounding spaces fail.
        return text != null && PHONE.matcher(text).matches();
    }

    /** A contact's number: a mobile number or a landline with area code. */
    public static boolean isLinkman(String text) {
        // "13812345678" passes as a mobile number, and "0571-1234567" as a landline. Spaces or a
        // "+86" prefix fail.
        return text != null && (PHONE.matcher(text).matches() || LANDLINE.matcher(text).matches());
    }

    public static boolean isMoney(String text) {
        // "01", ".5", "1.234" and "-1" all fail.
        return text != null && MONEY.matcher(text).matches();
    }

    /**
     * A time given as epoch milliseconds in text, shown as "yyyy-MM-dd HH:mm:ss". Empty text
     * gives "", and text that is not a number is shown as it is.
     */
    public static String getDetailDate(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // Surrounding spaces are allowed. A negative number gives a time before 1970.
            long time = Long.parseLong(millis.trim());
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
            // The device's time zone is used.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The app's versionCode, or 0 if the package cannot be read. */
    public static int getVersionNum(Context context) {
        if (context == null) {
            // A null context falls back to the application instance.
            context = UserApplication.instance;
        }
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's versionName, or "" if the package cannot be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo(UserApplication.instance);
        // A package without a versionName also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
