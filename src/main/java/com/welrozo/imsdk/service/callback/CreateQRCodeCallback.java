package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.QRCodeResult;

/**
 * Receives the outcome of create q r code, with the request id and the QRCodeResult.
 */
public interface CreateQRCodeCallback {
    void onCompleted(int result, QRCodeResult rsp);
}
