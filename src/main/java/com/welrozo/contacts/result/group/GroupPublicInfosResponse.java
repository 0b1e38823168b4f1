/*
 * Typed contacts response whose payload is a UCSGroupPublicInfosResult; the constructor only
 * passes the error code and message to BaseContactsResponse.
 */
package com.welrozo.contacts.result.group;

import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfosResult;

public class GroupPublicInfosResponse extends BaseContactsResponse<UCSGroupPublicInfosResult> {
    /**
     * @param errorCode 错误码
     * @param msg       错误描述
     */
    public GroupPublicInfosResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
