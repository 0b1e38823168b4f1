// Stand-in for the older WeChat SDK (com.tencent.mm.sdk.openapi, not served): a request to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
