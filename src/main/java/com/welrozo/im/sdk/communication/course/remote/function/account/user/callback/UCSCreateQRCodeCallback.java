/*
 * Forwards a finished QR-code creation, its int code and QRCodeResult, unchanged to the shared
 * JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.CreateQRCodeCallback;
import com.welrozo.imsdk.service.result.QRCodeResult;

public class UCSCreateQRCodeCallback implements CreateQRCodeCallback {
    @Override
    public void onCompleted(int callBackCode, QRCodeResult qrCodeResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(callBackCode, qrCodeResult);
    }
}
