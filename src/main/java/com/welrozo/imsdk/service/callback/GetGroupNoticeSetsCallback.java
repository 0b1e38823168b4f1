package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.GroupNoticeActionSetsResult;

/**
 * Receives the outcome of get group notice sets, with the request id and the GroupNoticeActionSetsResult.
 */
public interface GetGroupNoticeSetsCallback {
    void onCompleted(int result, GroupNoticeActionSetsResult rsp);
}
