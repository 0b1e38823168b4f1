/*
 * Forwards a finished QR-code info query, its int code and QRCodeInfoResult, unchanged to the
 * shared JsonUtils.onCompleted handler.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetQRCodeInfoCallback;
import com.welrozo.imsdk.service.result.QRCodeInfoResult;

public class UCSGetQRCodeInfoCallback implements GetQRCodeInfoCallback {
    @Override
    public void onCompleted(int callBackCode, QRCodeInfoResult qrCodeInfoResult) {
        // Uses the two-argument overload, so no Gson is passed.
        JsonUtils.onCompleted(callBackCode, qrCodeInfoResult);
    }
}
