/*
 * Dispatches status requests, each named by a method string with JSON parameters, to the Status
 * service. It returns the request id that service issues, or -101 for an unknown name. Each
 * matching branch decodes aParams with a new Gson into its own request bean and calls a static
 * wrapper. The wrapper hands one Status method a fresh callback, which receives the result later.
 * The single-user and multi-user lookups share one callback type, so both report results in the
 * same shape.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.status;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.ChangeStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetDeviceStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetUserStatusRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.status.GetUsersStatusRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.status.callback.UCSGetDeviceStatusCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.status.callback.UCSGetUsersStatusCallback;
import com.welrozo.imsdk.service.Status;
import com.welrozo.imsdk.types.IMStatus;

import java.util.ArrayList;

/**
 * 我的状态修改function
 */
public final class UCSStatusFunction {

    public static int doMethodReturnReqId(String methodName, String aParams) {
        // Names are compared exactly and case-sensitively, so "changestatus" matches no branch and
        // the caller gets -101.
        int result = -101;
        if ("changeStatus".equals(methodName)) {
            ChangeStatusRequest request = new Gson().fromJson(aParams, ChangeStatusRequest.class);
            // The status arrives as a plain int and is converted to an IMStatus inside
            // changeStatus before the service sees it.
            result = changeStatus(request.getStatus());
        } else if ("getUserStatus".equals(methodName)) {
            GetUserStatusRequest request = new Gson().fromJson(aParams, GetUserStatusRequest.class);
            result = getUserStatus(request.getUserId());
        } else if ("getUsersStatus".equals(methodName)) {
            GetUsersStatusRequest request = new Gson().fromJson(aParams, GetUsersStatusRequest.class);
            result = getUsersStatus(request.getListUserId());
        } else if ("getDeviceStatus".equals(methodName)) {
            GetDeviceStatusRequest request = new Gson().fromJson(aParams, GetDeviceStatusRequest.class);
            // The Status call for device status takes only a callback, so only the method name
            // decides what happens here.
            result = getDeviceStatus();
        }
        return result;
    }

    /**
     * Returns null for every method name; no string-returning operations are dispatched here.
     */
    public static String doMethodReturnString(String methodName, String aParams) {
        String result = null;
        return result;
    }

    public static int changeStatus(int status) {
        // Its outcome is a plain result, so the generic UCSBaseResultCallback handles the reply.
        return Status.changeStatus(IMStatus.findByValue(status), new UCSBaseResultCallback());
    }

    public static int getUserStatus(int userId) {
        // Uses the same callback as getUsersStatus, so a lookup for one user and a lookup for
        // several users are serialized with the same users-status Gson.
        return Status.getUserStatus(userId, new UCSGetUsersStatusCallback());
    }

    public static int getUsersStatus(ArrayList<Integer> userIds) {
        return Status.getUsersStatus(userIds, new UCSGetUsersStatusCallback());
    }

    public static int getDeviceStatus() {
        return Status.getDeviceStatus( new UCSGetDeviceStatusCallback());
    }
}
