/*
 * Contacts response typed to hold a UCSDeptMemberInfoResult; the constructor passes the result
 * code and message through to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfoResult;

public class GetDeptMemberInfoResponse extends BaseContactsResponse<UCSDeptMemberInfoResult> {
    public GetDeptMemberInfoResponse(int code, String message) {
        super(code, message);
    }
}
