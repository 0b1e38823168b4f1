/*
 * Sends status changes and status queries by wrapping each argument in a request bean and passing
 * it to requestReqIdRemote, together with the method's own name as a string. UCSStatusFunction is
 * the default action class. No state is kept, and each method returns the helper's long result.
 */
package com.welrozo.account.action.imp.course;

import com.welrozo.account.action.IStatusCourseAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.ChangeStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetDeviceStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetUserStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetUsersStatusRequest;
import com.welrozo.im.sdk.communication.course.remote.function.account.status.UCSStatusFunction;

import java.util.ArrayList;

public class StatusCourseAction extends ACourseRequestAction implements IStatusCourseAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSStatusFunction.class;
    }

    /**
     * The int status goes into the bean unchanged; no range check happens here.
     */
    @Override
    public long changeStatus(int status) {
        return requestReqIdRemote("changeStatus",
                new ChangeStatusRequest(status));
    }

    @Override
    public long getUserStatus(int userId) {
        return requestReqIdRemote("getUserStatus",
                new GetUserStatusRequest(userId));
    }

    /**
     * The list goes into the bean as given, with no check for null or empty.
     */
    @Override
    public long getUsersStatus(ArrayList<Integer> userIds) {
        return requestReqIdRemote("getUsersStatus",
                new GetUsersStatusRequest(userIds));
    }

    @Override
    public long getDeviceStatus() {
        return requestReqIdRemote("getDeviceStatus", new GetDeviceStatusRequest());
    }
}
