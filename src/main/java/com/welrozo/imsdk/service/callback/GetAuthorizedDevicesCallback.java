package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.AuthorizedDevicesResult;

/**
 * Receives the outcome of get authorized devices, with the request id and the AuthorizedDevicesResult.
 */
public interface GetAuthorizedDevicesCallback {
    void onCompleted(int result, AuthorizedDevicesResult rsp);
}
