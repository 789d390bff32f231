/** Stand-in for Huawei HMSAgent: HMS is not on the device, so connect reports a failure code and there is no update check. */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;

public class HMSAgent {

    /** HMSAgent 的 HMS_SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(SERVICE_MISSING);
            }
        });
    }

    public static void checkUpdate(Activity activity) {
    }
}
