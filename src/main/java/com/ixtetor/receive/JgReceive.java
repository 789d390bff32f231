/*
 * Reacts to JPush broadcasts by their action string. Registration, custom messages and received
 * notifications are only logged, while a tapped notification opens a screen when the app is not in
 * front. That screen is LoginActivity if App's user has no account and MainActivity otherwise,
 * started as a new task because a receiver's context is not an Activity.
 */
package com.ixtetor.receive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixtetor.App;
import com.ixtetor.activity.login.LoginActivity;
import com.ixtetor.home.MainActivity;

import java.util.List;

/**
 * 自定义接收器
 */
public class JgReceive extends BroadcastReceiver {
    private static final String TAG = JgReceive.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is read only for logging.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            // When the app already owns the top task nothing is started, so the user stays on the
            // current screen.
            if (!isRunningForeground(context)) {
                Intent i ;
                // A null account counts as logged out; an empty string still leads to
                // MainActivity.
                if(App.getUserInfo().getAccount()==null){
                     i = new Intent(context, LoginActivity.class);
                }else{
                     i = new Intent(context, MainActivity.class);  //自定义打开的界面
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * True when the top activity of the most recent task belongs to package com.ixtetor.
     * getRunningTasks(1) returns at most that one task; none means the app is not in front.
     */
    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // TextUtils.isEmpty guards against a null or empty package name before the exact
        // comparison.
        if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.ixtetor")) {
            return true ;
        }

        return false ;
    }

}
