/*
 * Contacts response carrying a UCSEnterUserInfosResult payload; its constructor passes the result
 * code and message straight to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfosResult;

public class GetEnterUserInfosResponse extends BaseContactsResponse<UCSEnterUserInfosResult> {
    public GetEnterUserInfosResponse(int code, String message) {
        super(code, message);
    }
}
