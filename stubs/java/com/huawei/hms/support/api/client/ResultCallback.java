/** Stand-in for Huawei HMS ResultCallback. */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
