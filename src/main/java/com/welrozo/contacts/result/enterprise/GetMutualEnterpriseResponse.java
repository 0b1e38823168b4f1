/*
 * Contacts response typed to hold a UCSEnterMutualInfosResult; the constructor only delegates the
 * result code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterMutualInfosResult;

public class GetMutualEnterpriseResponse extends BaseContactsResponse<UCSEnterMutualInfosResult>{

    public GetMutualEnterpriseResponse(int code, String message) {
        super(code, message);
    }
}
