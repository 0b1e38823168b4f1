package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.QRCodeInfoResult;

/**
 * Receives the outcome of get q r code info, with the request id and the QRCodeInfoResult.
 */
public interface GetQRCodeInfoCallback {
    void onCompleted(int result, QRCodeInfoResult rsp);
}
