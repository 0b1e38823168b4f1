/*
 * BaseContactsResponse specialised for a UCSCreateEnterResult payload; the constructor passes the
 * code and message straight to the parent.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSCreateEnterResult;

public class CreateEnterResponse extends BaseContactsResponse<UCSCreateEnterResult> {

    public CreateEnterResponse(int code, String message) {
        super(code, message);
    }
}
