/** Stand-in for Huawei HMS HuaweiPay: HMS is not on the device, so pay answers unpaid (a failure status) and no intent carries a result. */
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HuaweiPay {

    public static final Object PAY_API = new Object();

    public static class HuaweiPayApi {

        /** HMS 的 SERVICE_MISSING */
        private static final int SERVICE_MISSING = 1;

        public static PendingResult<PayResult> pay(HuaweiApiClient client, PayReq req) {
            return new PendingResult<>(new PayResult(new Status(SERVICE_MISSING)));
        }

        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return null;
        }
    }
}
