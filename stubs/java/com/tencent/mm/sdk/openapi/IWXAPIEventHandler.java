// Stand-in for the older WeChat SDK (com.tencent.mm.sdk.openapi, not served): takes the requests and answers
// that WeChat sends back to the app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
