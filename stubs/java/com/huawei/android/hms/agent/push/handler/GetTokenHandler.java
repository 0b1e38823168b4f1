// Stand-in for the Huawei push service agent (com.huawei.android.hms.agent, not served): told the result of a
// token request (0 when the request went through).
package com.huawei.android.hms.agent.push.handler;

import com.huawei.hms.support.api.push.TokenResult;

public interface GetTokenHandler {
    void onResult(int resultCode, TokenResult response);
}
