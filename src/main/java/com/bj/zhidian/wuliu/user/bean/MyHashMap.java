/*
 * Builds a raw HashMap that is pre-filled at construction with device, app, Android and locale
 * details read through AppUtils and DeviceUtils, plus an empty bugInfo entry for callers to
 * overwrite with put.
 */
package com.bj.zhidian.wuliu.user.bean;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 错误信息提交
 */
public class MyHashMap extends HashMap {
    public MyHashMap() {
        super();
        put("deviceType", DeviceUtils.getModel());
        put("packageName", AppUtils.getAppPackageName());
        put("deviceName", DeviceUtils.getManufacturer());
        // Version name and code are joined as name(code), so a version name of 1.2.0 with code 12
        // gives "1.2.0(12)"; the androidVersion entry below uses the same pattern.
        put("appVersion", AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")");
        put("appName", AppUtils.getAppName());
        put("androidVersion", DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")");
        // Locale values are read once here, so a locale change after construction is not reflected
        // in the map.
        put("language", Locale.getDefault().getLanguage());
        put("countryCode", Locale.getDefault().getCountry());
        put("bugInfo", "");
    }
}
