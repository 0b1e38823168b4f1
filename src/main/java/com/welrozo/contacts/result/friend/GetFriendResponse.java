/*
 * Typed contacts response whose payload is a UCSFriendsResult; the constructor only passes the
 * error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.friend;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendsResult;

public class GetFriendResponse extends BaseContactsResponse<UCSFriendsResult> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GetFriendResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
