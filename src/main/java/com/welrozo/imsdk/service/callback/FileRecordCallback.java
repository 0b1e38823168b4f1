package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.OfflineFileRecordResult;

/**
 * Receives the outcome of file record, with the request id and the OfflineFileRecordResult.
 */
public interface FileRecordCallback {
    void onCompleted(int result, OfflineFileRecordResult rsp);
}
