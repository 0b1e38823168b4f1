/*
 * Unlike most sibling responses, the payload here is a plain ArrayList of UCSEnterUserInfo rather
 * than a result bean; the constructor forwards the code and message.
 */
package com.welrozo.contacts.result.enterprise;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;

import java.util.ArrayList;

public class GetMutualEnterInfosResponse extends BaseContactsResponse<ArrayList<UCSEnterUserInfo>> {
    public GetMutualEnterInfosResponse(int code, String message) {
        super(code, message);
    }
}
