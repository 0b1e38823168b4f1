/*
 * Contacts response whose payload type is UCSEnterUserInfoResultBlock; the constructor only
 * forwards the result code and message to the base class.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfoResultBlock;

public class EnterUserInfoResultBlockResponse extends BaseContactsResponse<UCSEnterUserInfoResultBlock>{

    public EnterUserInfoResultBlockResponse(int code, String message) {
        super(code, message);
    }
}
