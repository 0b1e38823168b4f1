/*
 * Contacts response typed to a UCSEnterInfoResult payload; the constructor just passes the code
 * and message to the parent class.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfoResult;

public class GetEnterInfoResponse extends BaseContactsResponse<UCSEnterInfoResult> {

    public GetEnterInfoResponse(int code, String message) {
        super(code, message);
    }
}
