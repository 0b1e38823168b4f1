// Stand-in for the Huawei push service agent (com.huawei.android.hms.agent, not served): told the result of
// connecting to the service (0 when connected).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
