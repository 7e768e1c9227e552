package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.bean.ADModel;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.LoginModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the login session and some caches on the device. Every value is saved in the
 * SharedPreferences file {@link #PREFS_NAME}, one key per value, and the session values are also
 * put in the matching static fields of UserApplication, which the screens read. The role lists
 * (userAuthType) are saved as the role codes joined by commas, e.g. "2,4".
 */
public class PhoneUtils {

    /**
     * Renaming the file or any key below would leave what installed apps have already saved
     * unread.
     */
    public static final String PREFS_NAME = "user_info";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_NICKNAME = "userNickname";
    public static final String KEY_USER_AUTH_TYPE = "userAuthType";

    public static final String KEY_AGENT_USER_CODE = "agentUserCode";
    public static final String KEY_AGENT_TYPE = "agentType";
    public static final String KEY_AGENT_FEE_STATUS = "agentFeeStatus";
    public static final String KEY_AGENT_NICKNAME = "agentNickname";

    public static final String KEY_PARTNER_TYPE = "partnerType";
    public static final String KEY_PARTNER_USER_CODE = "partnerUserCode";
    public static final String KEY_PARTNER_NICKNAME = "partnerNickname";
    public static final String KEY_PARTNER_STATUS = "partnerStatus";
    public static final String KEY_PARTNER_GRADE = "partnerGrade";

    public static final String KEY_SHIPPER_USER_CODE = "shipperUserCode";
    public static final String KEY_SHIPPER_NICKNAME = "shipperNickname";
    public static final String KEY_SHIPPER_TYPE = "shipperType";
    public static final String KEY_AUDIT_STATUS = "auditStatus";
    public static final String KEY_PSHIPPER_PAY_STATUS = "pShipperPayStatus";
    public static final String KEY_PSHIPPER_TRY_STATUS = "pShipperTryStatus";
    public static final String KEY_SHIPPER_OWN = "shipperOwn";
    public static final String KEY_USE_PLATFORM_VALUATION = "usePlatformValuation";

    /**
     * The stored key is spelled "oftenPathIsExit". Renaming it would make existing installs read
     * the flag as false.
     */
    public static final String KEY_OFTEN_PATH_EXIST = "oftenPathIsExit";

    /** Province/city/area list as JSON, and its MD5; not part of the login. */
    public static final String KEY_PCA_LIST = "pcaList";
    public static final String KEY_PCA_LIST_MD5 = "pcaListMD5";
    /** The ADModel from the server as JSON; not part of the login. */
    public static final String KEY_APP_AD = "appAD";

    /** Every key that belongs to the login; clearLoginInfo removes these. */
    private static final List<String> LOGIN_KEYS = Arrays.asList(
            KEY_TOKEN, KEY_USER_TYPE, KEY_PHONE, KEY_USER_NICKNAME, KEY_USER_AUTH_TYPE,
            KEY_AGENT_USER_CODE, KEY_AGENT_TYPE, KEY_AGENT_FEE_STATUS, KEY_AGENT_NICKNAME,
            KEY_PARTNER_TYPE, KEY_PARTNER_USER_CODE, KEY_PARTNER_NICKNAME, KEY_PARTNER_STATUS,
            KEY_PARTNER_GRADE,
            KEY_SHIPPER_USER_CODE, KEY_SHIPPER_NICKNAME, KEY_SHIPPER_TYPE, KEY_AUDIT_STATUS,
            KEY_PSHIPPER_PAY_STATUS, KEY_PSHIPPER_TRY_STATUS, KEY_SHIPPER_OWN,
            KEY_USE_PLATFORM_VALUATION, KEY_OFTEN_PATH_EXIST);

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Maps null to "", so fields and strings saved through it are never null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Saves what a login answers: token, current role, login phone, name and the roles held.
     */
    public static void cacheLoginInfo(Context context, LoginModel model) {
        // The fields are set before the preferences, so screens see the new login at once while
        // apply writes the file in the background.
        UserApplication.token = text(model.token);
        UserApplication.userType = text(model.userType);
        UserApplication.phone = text(model.loginName);
        UserApplication.userNickname = text(model.name);
        // Copies the list, so later changes to the model's list do not reach the session.
        UserApplication.userAuthType = model.userAuthType == null
                ? new ArrayList<String>() : new ArrayList<>(model.userAuthType);
        // Roles are joined with commas, for example ["2","4"] becomes "2,4", and restoreLoginInfo
        // splits them back. A role code that contains a comma would not come back the same.
        prefs(context).edit()
                .putString(KEY_TOKEN, UserApplication.token)
                .putString(KEY_USER_TYPE, UserApplication.userType)
                .putString(KEY_PHONE, UserApplication.phone)
                .putString(KEY_USER_NICKNAME, UserApplication.userNickname)
                .putString(KEY_USER_AUTH_TYPE, TextUtils.join(",", UserApplication.userAuthType))
                .apply();
    }

    /**
     * Forgets the login: every login key is removed and the session fields are read back empty.
     * The ad cache and the province list stay.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
        // apply updates the in-memory preferences at once. The restore therefore already finds
        // every login key missing and resets the fields to "", 0 and false, even before the disk
        // write ends.
        restoreLoginInfo(context);
    }

    /** Reads the session fields of UserApplication back from the saved login ("" or 0 when none). */
    public static void restoreLoginInfo(Context context) {
        SharedPreferences sp = prefs(context);
        UserApplication.token = sp.getString(KEY_TOKEN, "");
        UserApplication.userType = sp.getString(KEY_USER_TYPE, "");
        UserApplication.phone = sp.getString(KEY_PHONE, "");
        UserApplication.userNickname = sp.getString(KEY_USER_NICKNAME, "");
        String roles = sp.getString(KEY_USER_AUTH_TYPE, "");
        // Splitting "" would give [""], so an empty value is checked first and becomes an empty
        // list.
        UserApplication.userAuthType = TextUtils.isEmpty(roles)
                ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(roles.split(",")));

        UserApplication.agentNickname = sp.getString(KEY_AGENT_NICKNAME, "");
        UserApplication.agentUserCode = sp.getString(KEY_AGENT_USER_CODE, "");
        // Ints default to 0, so a 0 here means either never cached or a real 0.
        UserApplication.agentType = sp.getInt(KEY_AGENT_TYPE, 0);
        UserApplication.agentFeeStatus = sp.getInt(KEY_AGENT_FEE_STATUS, 0);

        UserApplication.partnerNickname = sp.getString(KEY_PARTNER_NICKNAME, "");
        UserApplication.partnerUserCode = sp.getString(KEY_PARTNER_USER_CODE, "");
        UserApplication.partnerType = sp.getInt(KEY_PARTNER_TYPE, 0);
        UserApplication.partnerStatus = sp.getInt(KEY_PARTNER_STATUS, 0);
        UserApplication.partnerGrade = sp.getInt(KEY_PARTNER_GRADE, 0);

        UserApplication.shipperNickname = sp.getString(KEY_SHIPPER_NICKNAME, "");
        UserApplication.shipperUserCode = sp.getString(KEY_SHIPPER_USER_CODE, "");
        UserApplication.auditStatus = sp.getInt(KEY_AUDIT_STATUS, 0);
        UserApplication.shipperType = sp.getInt(KEY_SHIPPER_TYPE, 0);
        UserApplication.shipperOwn = sp.getInt(KEY_SHIPPER_OWN, 0);
        UserApplication.pShipperTryStatus = sp.getInt(KEY_PSHIPPER_TRY_STATUS, 0);
        UserApplication.pShipperPayStatus = sp.getInt(KEY_PSHIPPER_PAY_STATUS, 0);
        UserApplication.usePlatformValuation = sp.getInt(KEY_USE_PLATFORM_VALUATION, 0);
        UserApplication.oftenPathExists = sp.getBoolean(KEY_OFTEN_PATH_EXIST, false);
    }

    /** The current role: "1" agent, "2" shipper, "4" partner. */
    public static void cacheUserType(Context context, String userType) {
        UserApplication.userType = text(userType);
        prefs(context).edit().putString(KEY_USER_TYPE, UserApplication.userType).apply();
    }

    /** The user's own (real) name. */
    public static void cacheUserNickname(Context context, String name) {
        UserApplication.userNickname = text(name);
        prefs(context).edit().putString(KEY_USER_NICKNAME, UserApplication.userNickname).apply();
    }

    /** The roles the account holds, as role codes. */
    public static void handleUserAuthType(Context context, List<String> userAuthType) {
        // Null becomes an empty list. Other lists are copied, so the caller's list stays separate
        // from the session.
        UserApplication.userAuthType = userAuthType == null
                ? new ArrayList<String>() : new ArrayList<>(userAuthType);
        prefs(context).edit()
                .putString(KEY_USER_AUTH_TYPE, TextUtils.join(",", UserApplication.userAuthType))
                .apply();
    }

    public static void cacheAgentUserCode(Context context, String userCode) {
        UserApplication.agentUserCode = text(userCode);
        prefs(context).edit().putString(KEY_AGENT_USER_CODE, UserApplication.agentUserCode).apply();
    }

    public static void cacheAgenType(Context context, int agentType) {
        UserApplication.agentType = agentType;
        prefs(context).edit().putInt(KEY_AGENT_TYPE, agentType).apply();
    }

    public static void cacheAgenFeeStatus(Context context, int feeStatus) {
        UserApplication.agentFeeStatus = feeStatus;
        prefs(context).edit().putInt(KEY_AGENT_FEE_STATUS, feeStatus).apply();
    }

    public static void cacheAgentNickname(Context context, String name) {
        UserApplication.agentNickname = text(name);
        prefs(context).edit().putString(KEY_AGENT_NICKNAME, UserApplication.agentNickname).apply();
    }

    /**
     * Saves a partner's profile: type, code, name, audit status and grade (its level).
     */
    public static void cachePartnerInfo(Context context, AgentModel model) {
        // AgentModel fields map onto the partner keys: status goes to partnerStatus and level to
        // partnerGrade.
        UserApplication.partnerType = model.partnerType;
        UserApplication.partnerUserCode = text(model.userCode);
        UserApplication.partnerNickname = text(model.name);
        UserApplication.partnerStatus = model.status;
        UserApplication.partnerGrade = model.level;
        prefs(context).edit()
                .putInt(KEY_PARTNER_TYPE, UserApplication.partnerType)
                .putString(KEY_PARTNER_USER_CODE, UserApplication.partnerUserCode)
                .putString(KEY_PARTNER_NICKNAME, UserApplication.partnerNickname)
                .putInt(KEY_PARTNER_STATUS, UserApplication.partnerStatus)
                .putInt(KEY_PARTNER_GRADE, UserApplication.partnerGrade)
                .apply();
    }

    public static void cachePartnerType(Context context, int partnerType) {
        UserApplication.partnerType = partnerType;
        prefs(context).edit().putInt(KEY_PARTNER_TYPE, partnerType).apply();
    }

    public static void cachePartnerUserCode(Context context, String userCode) {
        UserApplication.partnerUserCode = text(userCode);
        prefs(context).edit().putString(KEY_PARTNER_USER_CODE, UserApplication.partnerUserCode).apply();
    }

    public static void cachePartnerNickname(Context context, String name) {
        UserApplication.partnerNickname = text(name);
        prefs(context).edit().putString(KEY_PARTNER_NICKNAME, UserApplication.partnerNickname).apply();
    }

    public static void cachePartnerStatus(Context context, int status) {
        UserApplication.partnerStatus = status;
        prefs(context).edit().putInt(KEY_PARTNER_STATUS, status).apply();
    }

    /**
     * Saves a shipper's profile: code, name, shipper type, audit status, the P-shipper pay and
     * trial states, personal (1) or company (2) shipper, and whether the platform prices orders.
     */
    public static void cacheShipperInfo(Context context, ShipperModel model) {
        UserApplication.shipperUserCode = model.getUserCode();
        UserApplication.shipperNickname = text(model.name);
        UserApplication.shipperType = model.shipperType;
        UserApplication.auditStatus = model.auditStatus;
        // The model's names differ from the keys: payStatus goes to pShipperPayStatus,
        // shipperStatus to pShipperTryStatus, and organizationType to shipperOwn.
        UserApplication.pShipperPayStatus = model.payStatus;
        UserApplication.pShipperTryStatus = model.shipperStatus;
        UserApplication.shipperOwn = model.organizationType;
        UserApplication.usePlatformValuation = model.usePlatformValuation;
        prefs(context).edit()
                .putString(KEY_SHIPPER_USER_CODE, UserApplication.shipperUserCode)
                .putString(KEY_SHIPPER_NICKNAME, UserApplication.shipperNickname)
                .putInt(KEY_SHIPPER_TYPE, UserApplication.shipperType)
                .putInt(KEY_AUDIT_STATUS, UserApplication.auditStatus)
                .putInt(KEY_PSHIPPER_PAY_STATUS, UserApplication.pShipperPayStatus)
                .putInt(KEY_PSHIPPER_TRY_STATUS, UserApplication.pShipperTryStatus)
                .putInt(KEY_SHIPPER_OWN, UserApplication.shipperOwn)
                .putInt(KEY_USE_PLATFORM_VALUATION, UserApplication.usePlatformValuation)
                .apply();
    }

    public static void cacheShipperUserCode(Context context, String userCode) {
        UserApplication.shipperUserCode = text(userCode);
        prefs(context).edit().putString(KEY_SHIPPER_USER_CODE, UserApplication.shipperUserCode).apply();
    }

    public static void cacheShipperNickname(Context context, String name) {
        UserApplication.shipperNickname = text(name);
        prefs(context).edit().putString(KEY_SHIPPER_NICKNAME, UserApplication.shipperNickname).apply();
    }

    public static void cacheAuditStatus(Context context, int auditStatus) {
        UserApplication.auditStatus = auditStatus;
        prefs(context).edit().putInt(KEY_AUDIT_STATUS, auditStatus).apply();
    }

    /** 1: the platform prices the shipper's orders, 2: it does not. */
    public static void cacheShipperPlatformValuation(Context context, int usePlatformValuation) {
        UserApplication.usePlatformValuation = usePlatformValuation;
        prefs(context).edit().putInt(KEY_USE_PLATFORM_VALUATION, usePlatformValuation).apply();
    }

    /** Whether the user has a frequent route saved. */
    public static void cacheOftenPathExist(Context context, boolean exist) {
        UserApplication.oftenPathExists = exist;
        prefs(context).edit().putBoolean(KEY_OFTEN_PATH_EXIST, exist).apply();
    }

    /** The frequent route was deleted. */
    public static void clearOftenPath(Context context) {
        cacheOftenPathExist(context, false);
    }

    /**
     * Not a login key, so it survives clearLoginInfo.
     */
    public static void cachePCAList(Context context, String json) {
        prefs(context).edit().putString(KEY_PCA_LIST, json).apply();
    }

    public static void cachePCAListMD5(Context context, String md5) {
        prefs(context).edit().putString(KEY_PCA_LIST_MD5, md5).apply();
    }

    /** Saves the ads the server lists, for the next splash and for the menu banner. */
    public static void cacheAppAD(Context context, ADModel model) {
        // Stored as Gson JSON and read back as ADModel, so ADModel's field names are the stored
        // format.
        prefs(context).edit().putString(KEY_APP_AD, new Gson().toJson(model)).apply();
    }

    /** The ads saved by cacheAppAD, or null when none were saved. */
    public static ADModel getAPPAD() {
        // Works only after UserApplication.onCreate has set instance.
        String json = prefs(UserApplication.instance).getString(KEY_APP_AD, null);
        // A missing or an empty saved value both mean no ads.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ADModel.class);
    }

    /**
     * File name the app appends to an ad's image url for the splash screen:
     * "open_" and the screen's density bucket, e.g. "open_xxhdpi.png".
     */
    public static String getImageNameAD(Context context) {
        return "open_" + densityBucket(context) + ".png";
    }

    /**
     * File name the app appends to an ad's image url for the side-menu banner:
     * "left_" and the screen's density bucket, e.g. "left_xhdpi.png".
     */
    public static String getImageNameLeft(Context context) {
        return "left_" + densityBucket(context) + ".png";
    }

    private static String densityBucket(Context context) {
        // Each bucket is an upper bound. For example 213 dpi gives hdpi, 320 gives xhdpi, 400
        // gives xxhdpi, and anything above 480 gives xxxhdpi.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
