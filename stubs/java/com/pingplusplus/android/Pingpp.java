/** Stand-in for the Ping++ SDK: no payment channel is on the device, so the payment answers "cancel" through PaymentActivity's result. */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), REQUEST_CODE_PAYMENT);
    }
}
