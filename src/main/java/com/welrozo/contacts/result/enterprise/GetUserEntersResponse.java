/*
 * BaseContactsResponse specialised for a UCSUserEntersResult payload; its constructor hands the
 * code and message up to the parent.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;

public class GetUserEntersResponse extends BaseContactsResponse<UCSUserEntersResult>{
    public GetUserEntersResponse(int code, String message) {
        super(code, message);
    }
}
