/*
 * Typed contacts response whose payload is a List of UCSGroupsMembersInfoResult entries; the
 * constructor only passes the error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.group;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupsMembersInfoResult;

import java.util.List;

public class GetGroupsMembersInfoResponse extends BaseContactsResponse<List<UCSGroupsMembersInfoResult>> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GetGroupsMembersInfoResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
