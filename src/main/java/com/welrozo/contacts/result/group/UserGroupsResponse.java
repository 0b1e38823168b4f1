/*
 * Typed contacts response whose payload is a UCSUserGroupsResult; the constructor only passes the
 * error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.group;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSUserGroupsResult;

public class UserGroupsResponse extends BaseContactsResponse<UCSUserGroupsResult> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public UserGroupsResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
