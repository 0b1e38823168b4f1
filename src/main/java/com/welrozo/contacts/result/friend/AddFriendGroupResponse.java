/*
 * Typed contacts response whose payload is a UCSAddFriendGroupResult; the constructor only passes
 * the error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.friend;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSAddFriendGroupResult;

public class AddFriendGroupResponse extends BaseContactsResponse<UCSAddFriendGroupResult> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public AddFriendGroupResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
