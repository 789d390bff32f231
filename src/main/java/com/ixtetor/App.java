/*
 * Application that copies device brand, model and OS version into AppContext at startup. It also
 * restores the signed-in UserInfo, stored as JSON in the "user" preferences, and tracks live
 * activities through lifecycle callbacks. setUserInfo writes the user back, or removes it on null,
 * so it survives restarts. onlyLogin combines that with finishing every tracked activity. The
 * static helpers rely on onCreate having set context first, because prefs() uses it.
 */
package com.ixtetor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.ixtetor.bean.UserInfo;
import com.ixtetor.jnwtv.AppContext;
import com.ixtetor.jnwtv.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String KEY_USER = "userInfo";
    public static Context context;
    /**
     * Public static flags shared between screens. This file only declares them.
     */
    public static boolean isShareDialog, isShareSuccess, isShareCancel, isCartoonlock;
    public static int shareType;
    /**
     * setUserInfo replaces a null argument with an empty UserInfo, so callers of getUserInfo get
     * an object with empty fields rather than null.
     */
    private static UserInfo userInfo = new UserInfo();
    /**
     * Holds activities in creation order, from onActivityCreated until onActivityDestroyed.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        AppContext.phoneBrand = Build.BRAND;
        AppContext.phonType = Build.MODEL;
        AppContext.phonVersion = Build.VERSION.RELEASE;
        String json = prefs().getString(KEY_USER, null);
        // No stored JSON means nobody has signed in, so an empty UserInfo is used.
        userInfo = json == null ? new UserInfo() : GsonUtils.instance().fromJson(json, UserInfo.class);
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * 当前用户，未登录时 account 为 null
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 保存登录用户（重启后仍在）；null 清除
     */
    public static void setUserInfo(UserInfo info) {
        // The in-memory value changes at once. apply() writes the preferences asynchronously.
        userInfo = info == null ? new UserInfo() : info;
        if (info == null)
            prefs().edit().remove(KEY_USER).apply();
        else
            prefs().edit().putString(KEY_USER, GsonUtils.instance().toJson(info)).apply();
    }

    /**
     * 游客去登录：清除游客身份，关闭其余页面，只留登录页
     */
    public static void onlyLogin() {
        setUserInfo(null);
        finishAllActivities();
    }

    public static List<Activity> getActivitiesInStack() {
        // Returns a copy, so callers iterate a snapshot that later removals by onActivityDestroyed
        // do not change.
        return new ArrayList<>(activities);
    }

    public static void finishAllActivities() {
        // The loop runs over the snapshot, so it does not depend on removals made when the
        // finished activities are destroyed.
        for (Activity activity : getActivitiesInStack()) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
