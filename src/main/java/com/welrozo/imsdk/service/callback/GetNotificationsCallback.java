package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.NotificationsResult;

/**
 * Receives the outcome of get notifications, with the request id and the NotificationsResult.
 */
public interface GetNotificationsCallback {
    void onCompleted(int result, NotificationsResult rsp);
}
