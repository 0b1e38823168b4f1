/*
 * BaseContactsResponse bound to a UCSDepartmentTreeResult payload; the constructor simply relays
 * the code and message to the superclass.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentTreeResult;

public class GetDepartmentTreeResponse extends BaseContactsResponse<UCSDepartmentTreeResult>{
    public GetDepartmentTreeResponse(int code, String message) {
        super(code, message);
    }
}
