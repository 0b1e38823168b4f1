/*
 * Typed contacts response whose payload is an ArrayList of UCSGroupByMembersResult entries; the
 * constructor only passes the error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.group;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;

import java.util.ArrayList;

public class GetGroupByMembersResponse extends BaseContactsResponse<ArrayList<UCSGroupByMembersResult>> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GetGroupByMembersResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
