/*
 * Static store for device details, delete-log reasons and small persisted values. Every getter and
 * setter goes through one private SharedPreferences file named "app_context". Int reads fall back
 * to 0, and writes use apply, so they return before the data reaches disk. VIP status is derived
 * from a stored expiry in milliseconds rather than stored as a flag.
 */
package com.ixtetor.jnwtv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息和本地记下的计数/状态（SharedPreferences）
 */
public class AppContext {
    /**
     * Plain statics with no persistence, so they are null after each process start until assigned.
     */
    public static String phoneBrand;
    public static String phonType;
    public static String phonVersion;
    /**
     * 删除动态的理由（首页拉取）
     */
    public static List<String> deleteLogReasons = new ArrayList<>();

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app, and Context returns the same cached instance
        // on every call.
        return context.getSharedPreferences("app_context", Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key) {
        // Missing keys read as 0, so all counts start at zero on a fresh install.
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getNormalNotificationNum(Context context) {
        return getInt(context, "normalNotificationNum");
    }

    public static void setNormalNotificationNum(Context context, int num) {
        putInt(context, "normalNotificationNum", num);
    }

    public static int getGiftNotificationNum(Context context) {
        return getInt(context, "giftNotificationNum");
    }

    public static void setGiftNotificationNum(Context context, int num) {
        putInt(context, "giftNotificationNum", num);
    }

    public static int getLogmsgNotificationNum(Context context) {
        return getInt(context, "logmsgNotificationNum");
    }

    public static void setLogmsgNotificationNum(Context context, int num) {
        putInt(context, "logmsgNotificationNum", num);
    }

    /**
     * 上次显示过的未读数
     */
    public static int getLocalNormalNotificationNum(Context context) {
        return getInt(context, "localNormalNotificationNum");
    }

    public static void setLocalNormalNotificationNum(Context context, int num) {
        putInt(context, "localNormalNotificationNum", num);
    }

    public static int getLocalGiftNotificationNum(Context context) {
        return getInt(context, "localGiftNotificationNum");
    }

    public static int getCoupon(Context context) {
        return getInt(context, "coupon");
    }

    public static void setCoupon(Context context, int coupon) {
        putInt(context, "coupon", coupon);
    }

    public static boolean validateVipAuth(Context context) {
        // A missing expiry reads as 0 and gives false; an expiry 1000 ms after now gives true
        // until that moment passes.
        return getVipValidateDate(context) > System.currentTimeMillis();
    }

    public static long getVipValidateDate(Context context) {
        return prefs(context).getLong("vipValidateDate", 0);
    }

    public static void setVipValidateDate(Context context, long date) {
        prefs(context).edit().putLong("vipValidateDate", date).apply();
    }

    public static void setWayOfWatchingRememberState(Context context, boolean remember) {
        prefs(context).edit().putBoolean("wayOfWatchingRemember", remember).apply();
    }

    /**
     * 分享缩略图取各处内容自己的封面，这里没有要缓存的默认图
     */
    public static void setThumbImageUrl(Context context) {
    }

    public static String getUserList(Context context) {
        // Returns null when no list has been saved yet.
        return prefs(context).getString("userList", null);
    }

    public static void setUserList(Context context, String usernick) {
        prefs(context).edit().putString("userList", usernick).apply();
    }
}
