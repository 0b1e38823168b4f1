/*
 * Typed contacts response whose payload is a UCSFriendInfo; the constructor only passes the error
 * code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.friend;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

public class GetFriendInfoResponse extends BaseContactsResponse<UCSFriendInfo> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GetFriendInfoResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
