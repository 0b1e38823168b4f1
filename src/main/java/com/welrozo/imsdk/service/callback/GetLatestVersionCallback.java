package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.VersionResult;

/**
 * Receives the outcome of get latest version, with the request id and the VersionResult.
 */
public interface GetLatestVersionCallback {
    void onCompleted(int result, VersionResult rsp);
}
