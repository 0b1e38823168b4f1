/*
 * Typed contacts response whose payload is UCSInviteUsersJoinEnterResult; the constructor just
 * forwards the result code and message to the base class.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSInviteUsersJoinEnterResult;

public class InviteUsersJoinEnterResponse extends BaseContactsResponse<UCSInviteUsersJoinEnterResult> {

    public InviteUsersJoinEnterResponse(int code, String message) {
        super(code, message);
    }
}
