// Stand-in for the Huawei push service (com.huawei.hms, not served): the answer to a token request; the token
// itself reaches the app through PushReceiver.onToken.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
