/*
 * Contacts response carrying a UCSUserDepartmentsBlock payload; its constructor simply relays the
 * result code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserDepartmentsBlock;

public class UserDepartmentsBlockResponse extends BaseContactsResponse<UCSUserDepartmentsBlock> {
    public UserDepartmentsBlockResponse(int code, String message) {
        super(code, message);
    }
}
