/*
 * Requests an enterprise member's info block from the remote UCSEnterpriseFunction by enterprise
 * id and user id. The raw JSON string is returned, and the caller parses it.
 */
package com.welrozo.im.action.imp;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.UCSEnterpriseFunction;

public class UCSEnterpriseReqAction extends ACourseRequestAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSEnterpriseFunction.class;
    }

    public String getEnterUserInfoBlock(EnterIdAndUserIdRequest enterIdAndUserIdRequest){
        return requestStringRemote("getEnterUserInfoBlock", enterIdAndUserIdRequest);
    }
}
