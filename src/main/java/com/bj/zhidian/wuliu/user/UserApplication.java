package com.bj.zhidian.wuliu.user;

import android.app.Application;

import com.bj.zhidian.wuliu.user.utils.PhoneUtils;

import java.util.ArrayList;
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

    /**
     * Set first thing in onCreate. PhoneUtils.getAPPAD reads preferences through it, so it is null
     * until the application has been created.
     */
    public static UserApplication instance;

    /** Session token, sent as the "token" header; empty when nobody is logged in. */
    public static String token = "";
    /** Current role: "1" agent, "2" shipper, "4" partner, anything else none yet. */
    public static String userType = "";
    /** Roles the account holds, as role codes. */
    public static List<String> userAuthType = new ArrayList<>();
    /**
     * The login name from the login answer, not a phone read from the device.
     */
    public static String phone = "";
    public static String userNickname = "";

    /**
     * Per-role profiles, filled by PhoneUtils' cache methods. They are "" or 0 until cached and
     * again after clearLoginInfo.
     */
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
    /**
     * shipperOwn holds ShipperModel.organizationType, pShipperTryStatus its shipperStatus, and
     * pShipperPayStatus its payStatus.
     */
    public static int shipperOwn;
    public static int pShipperTryStatus;
    public static int pShipperPayStatus;
    public static int usePlatformValuation;
    /** Whether the shipper has saved a frequent route. */
    public static boolean oftenPathExists;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApplicationHelper.getInstance().initApplication(this);
        PhoneUtils.restoreLoginInfo(this);
    }
}
