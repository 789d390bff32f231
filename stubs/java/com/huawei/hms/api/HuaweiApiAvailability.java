/** Stand-in for Huawei HMS HuaweiApiAvailability: HMS is not installed, so no error can be resolved. */
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public boolean resolveError(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
