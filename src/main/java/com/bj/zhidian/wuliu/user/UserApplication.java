package com.bj.zhidian.wuliu.user;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.user.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the session of the logged-in user in static fields. utils.PhoneUtils
 * sets each field and saves it under its key when it caches it, and clears them on logout;
 * onCreate reads the saved values back from the same keys, so a restarted app keeps its user.
 */
public class UserApplication extends Application {
    /**
     * App id of the WeChat open platform (login, pay, share); the screens register it themselves.
     * A placeholder: the real id belongs to the maker's WeChat registration.
     */
    public static final String WX_APP_ID = "wx_app_id";
    /** App key of the Sobot customer-service chat (a placeholder, like WX_APP_ID). */
    public static final String SOBOT_APP_ID = "sobot_app_id";

    public static UserApplication instance;

    /** Session token, sent as the "token" header; empty when nobody is logged in. */
    public static String token = "";
    /** Current role: "1" agent, "2" shipper, "4" partner, anything else none yet. */
    public static String userType = "";
    /** Roles the account holds, as role codes. */
    public static List<String> userAuthType = new ArrayList<>();
    public static String phone = "";
    public static String userNickname = "";

    public static String agentNickname = "";
    public static String agentUserCode = "";
    public static int agentType;
    public static int agentFeeStatus;

    public static String partnerNickname = "";
    public static String partnerUserCode = "";
    public static int partnerType;
    public static int partnerStatus;
    public static int partnerGrade;

    public static String shipperNickname = "";
    public static String shipperUserCode = "";
    public static int auditStatus;
    public static int shipperType;
    public static int shipperOwn;
    public static int pShipperTryStatus;
    public static int pShipperPayStatus;
    public static int usePlatformValuation;
    /** Whether the shipper has saved a frequent route. */
    public static boolean oftenPathIsExit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationHelper.getInstance().initApplication(this);
        restoreLogin();
    }

    /**
     * Reads the session fields back from the SharedPreferences file that PhoneUtils writes.
     */
    private void restoreLogin() {
        SharedPreferences sp = getSharedPreferences(PhoneUtils.PREFS_NAME, Context.MODE_PRIVATE);
        token = sp.getString(PhoneUtils.KEY_TOKEN, "");
        userType = sp.getString(PhoneUtils.KEY_USER_TYPE, "");
        phone = sp.getString(PhoneUtils.KEY_PHONE, "");
        userNickname = sp.getString(PhoneUtils.KEY_USER_NICKNAME, "");
        String roles = sp.getString(PhoneUtils.KEY_USER_AUTH_TYPE, "");
        userAuthType = TextUtils.isEmpty(roles)
                ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(roles.split(",")));

        agentNickname = sp.getString(PhoneUtils.KEY_AGENT_NICKNAME, "");
        agentUserCode = sp.getString(PhoneUtils.KEY_AGENT_USER_CODE, "");
        agentType = sp.getInt(PhoneUtils.KEY_AGENT_TYPE, 0);
        agentFeeStatus = sp.getInt(PhoneUtils.KEY_AGENT_FEE_STATUS, 0);

        partnerNickname = sp.getString(PhoneUtils.KEY_PARTNER_NICKNAME, "");
        partnerUserCode = sp.getString(PhoneUtils.KEY_PARTNER_USER_CODE, "");
        partnerType = sp.getInt(PhoneUtils.KEY_PARTNER_TYPE, 0);
        partnerStatus = sp.getInt(PhoneUtils.KEY_PARTNER_STATUS, 0);
        partnerGrade = sp.getInt(PhoneUtils.KEY_PARTNER_GRADE, 0);

        shipperNickname = sp.getString(PhoneUtils.KEY_SHIPPER_NICKNAME, "");
        shipperUserCode = sp.getString(PhoneUtils.KEY_SHIPPER_USER_CODE, "");
        auditStatus = sp.getInt(PhoneUtils.KEY_AUDIT_STATUS, 0);
        shipperType = sp.getInt(PhoneUtils.KEY_SHIPPER_TYPE, 0);
        shipperOwn = sp.getInt(PhoneUtils.KEY_SHIPPER_OWN, 0);
        pShipperTryStatus = sp.getInt(PhoneUtils.KEY_PSHIPPER_TRY_STATUS, 0);
        pShipperPayStatus = sp.getInt(PhoneUtils.KEY_PSHIPPER_PAY_STATUS, 0);
        usePlatformValuation = sp.getInt(PhoneUtils.KEY_USE_PLATFORM_VALUATION, 0);
        oftenPathIsExit = sp.getBoolean(PhoneUtils.KEY_OFTEN_PATH_EXIST, false);
    }
}
