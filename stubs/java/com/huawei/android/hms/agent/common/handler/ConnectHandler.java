/** Stand-in for Huawei HMSAgent's ConnectHandler. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
