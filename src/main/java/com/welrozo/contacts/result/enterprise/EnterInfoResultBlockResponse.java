/*
 * Response wrapper fixing the payload type to UCSEnterInfoResultBlock; its constructor delegates
 * the code and message to BaseContactsResponse unchanged.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfoResultBlock;

public class EnterInfoResultBlockResponse extends BaseContactsResponse<UCSEnterInfoResultBlock>{

    public EnterInfoResultBlockResponse(int code, String message) {
        super(code, message);
    }
}
