package com.welrozo.im.sdk;

import com.welrozo.im.sdk.IIMServiceCallback;

// Requests from the hook side to the remote IM service
interface IRequestIMService {

    void registerServiceCallback(IIMServiceCallback callback);

    void initImServer(String ip, int port);

    long remoteInvokeParamBackReqId(String serviceName, String method, String originJsonReq);

    String remoteInvokeParamBackString(String serviceName, String method, String originJsonReq);

    String remoteInvokeGetProgressByReqId(long reqId);

    long remoteInvokeProgressCallbackReqId(String serviceName, String method, String originJsonReq);
}
