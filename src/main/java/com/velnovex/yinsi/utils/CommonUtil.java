package com.velnovex.yinsi.utils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Request parameters shared by the remote user service, and time formatting.
 */
public class CommonUtil {

    /** The stored user uuid with the app's package and version, plus the device id. */
    public static HashMap<String, String> getCommonUserMap() {
        HashMap<String, String> map = getCommonUserMapNoDevice();
        map.put("deviceId", DeviceUtils.getAndroidID());
        return map;
    }

    /** The stored user uuid with the app's package and version. */
    public static HashMap<String, String> getCommonUserMapNoDevice() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userUUID", SPUtils.getInstance("sp_name_login").getString("sp_user_uuid"));
        map.put("pkg", AppUtils.getAppPackageName());
        map.put("version", AppUtils.getAppVersionName());
        return map;
    }

    /** 3725 seconds gives "01:02:05". */
    public static String convertSecondsToTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
