/*
 * Response wrapper fixing the payload type to UCSParentDepartmentsBlock; construction passes the
 * code and message through to BaseContactsResponse unchanged.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSParentDepartmentsBlock;

public class ParentDepartmentsBlockResponse extends BaseContactsResponse<UCSParentDepartmentsBlock>{

    public ParentDepartmentsBlockResponse(int code, String message) {
        super(code, message);
    }
}
