/*
 * Response carrying UCSDeptMemberInfosResult, the same payload type as GetDeptMembersResponse; the
 * constructor forwards the code and message to the base.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfosResult;

public class GetDeptMemberInfosResponse extends BaseContactsResponse<UCSDeptMemberInfosResult> {

    public GetDeptMemberInfosResponse(int code, String message) {
        super(code, message);
    }
}
