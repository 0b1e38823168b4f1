/*
 * BaseContactsResponse specialised for a UCSEnterFullResult payload; its constructor delegates the
 * result code and message upward.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterFullResult;

public class GetEnterFullResponse extends BaseContactsResponse<UCSEnterFullResult> {

    public GetEnterFullResponse(int code, String message) {
        super(code, message);
    }
}
