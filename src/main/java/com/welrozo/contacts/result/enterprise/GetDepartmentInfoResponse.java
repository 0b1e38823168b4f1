/*
 * Typed BaseContactsResponse for a UCSDepartmentInfoResult payload; creating one records just the
 * result code and message through the parent.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfoResult;

public class GetDepartmentInfoResponse extends BaseContactsResponse<UCSDepartmentInfoResult> {

    public GetDepartmentInfoResponse(int code, String message) {
        super(code, message);
    }
}
