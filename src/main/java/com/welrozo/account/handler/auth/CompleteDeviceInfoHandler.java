/*
 * Sends the device name, vendor and model from a CompleteDeviceInfoTaskMark to the auth course
 * action. The reply has no payload, so the void base builds it from the request id and reason.
 */
package com.welrozo.account.handler.auth;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.AuthCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.auth.CompleteDeviceInfoTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CompleteDeviceInfoHandler extends BaseVoidHandler {

    @Override
    public long execute(AccountAction accountAction, UCSTaskMark ucsTaskMark) throws Exception {
        AuthCourseAction action = accountAction.getAuthCourseAction();
        CompleteDeviceInfoTaskMark mark = (CompleteDeviceInfoTaskMark) ucsTaskMark;
        return action.completeDeviceInfo(mark.getDeviceName(), mark.getDeviceVendor(), mark.getDeviceModel());
    }
}
