/*
 * Shares the UCSDeptMemberInfosResult payload type with GetDeptMemberInfosResponse; the
 * constructor only hands the code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfosResult;

public class GetDeptMembersResponse extends BaseContactsResponse<UCSDeptMemberInfosResult> {

    public GetDeptMembersResponse(int code, String message) {
        super(code, message);
    }
}
