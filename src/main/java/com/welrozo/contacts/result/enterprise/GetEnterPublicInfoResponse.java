/*
 * Typed response whose payload is UCSEnterPublicInfoResult; construction forwards the result code
 * and message to BaseContactsResponse and nothing else.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterPublicInfoResult;

public class GetEnterPublicInfoResponse extends BaseContactsResponse<UCSEnterPublicInfoResult>{

    public GetEnterPublicInfoResponse(int code, String message) {
        super(code, message);
    }
}
