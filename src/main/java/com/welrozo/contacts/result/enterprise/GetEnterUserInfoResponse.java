/*
 * BaseContactsResponse bound to a UCSEnterUserInfoResult payload; the constructor simply relays
 * the code and message to the superclass.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfoResult;

public class GetEnterUserInfoResponse extends BaseContactsResponse<UCSEnterUserInfoResult> {

    public GetEnterUserInfoResponse(int code, String message) {
        super(code, message);
    }
}
