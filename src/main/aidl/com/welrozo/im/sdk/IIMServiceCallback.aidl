package com.welrozo.im.sdk;

// Callback the remote IM service calls back into: request results, pushed notifications, send progress
interface IIMServiceCallback {

    void callbackByReqId(long reqId, String resultData, int code, String tips);

    void notification(int module, int event, String data);

    void updateProgressSendMessage(String messageJson);

    void notificationEvent(int event);
}
