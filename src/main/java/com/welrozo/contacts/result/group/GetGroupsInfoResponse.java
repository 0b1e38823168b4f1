/*
 * Typed contacts response whose payload is a List of UCSGroupInfo entries; the constructor only
 * passes the error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.group;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

import java.util.List;

public class GetGroupsInfoResponse extends BaseContactsResponse<List<UCSGroupInfo>> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GetGroupsInfoResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
