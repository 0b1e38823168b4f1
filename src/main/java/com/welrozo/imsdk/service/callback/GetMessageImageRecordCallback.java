package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.ImageRecordResult;

/**
 * Receives the outcome of get message image record, with the request id and the ImageRecordResult.
 */
public interface GetMessageImageRecordCallback {
    void onCompleted(int result, ImageRecordResult rsp);
}
