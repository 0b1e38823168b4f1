/*
 * Asks the remote UCSPowerFunction for JS-SDK authority by access token; UCSChatAction.isUsableJS
 * uses it when the stored domain list does not settle the check.
 */
package com.welrozo.im.action.imp;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.remote.function.power.UCSPowerFunction;

public class UCSPowerAction extends ACourseRequestAction {
    @Override
    protected Class getDefaultActionClass() {
        return UCSPowerFunction.class;
    }

    /**
     * 权限管理
     */
    public long getOpenJsSdkAuthorityByToken(String accessToken){
        return requestReqIdRemote("getOpenJsSdkAuthorityByToken",accessToken);
    }
}
