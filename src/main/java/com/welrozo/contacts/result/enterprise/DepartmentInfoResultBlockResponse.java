/*
 * Contacts response typed to carry a UCSDepartmentInfoResultBlock; construction only hands the
 * result code and message up to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfoResultBlock;

public class DepartmentInfoResultBlockResponse extends BaseContactsResponse<UCSDepartmentInfoResultBlock>{

    public DepartmentInfoResultBlockResponse(int code, String message) {
        super(code, message);
    }
}
