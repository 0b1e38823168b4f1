/*
 * Typed contacts response whose payload is UCSAddDepartmentResult; the constructor just forwards
 * the result code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSAddDepartmentResult;

public class AddDepartmentResponse extends BaseContactsResponse<UCSAddDepartmentResult> {
    public AddDepartmentResponse(int code, String message) {
        super(code, message);
    }
}
