package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.DeviceStatusResult;

/**
 * Receives the outcome of get device status, with the request id and the DeviceStatusResult.
 */
public interface GetDeviceStatusCallback {
    void onCompleted(int result, DeviceStatusResult rsp);
}
