package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupAppResult;

/**
 * Receives the outcome of group app list, with the request id and the GroupAppResult.
 */
public interface GroupAppListCallback {
    void onCompleted(int result, GroupAppResult rsp);
}
