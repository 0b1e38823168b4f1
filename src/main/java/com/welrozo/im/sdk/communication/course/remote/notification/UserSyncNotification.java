/*
 * Forwards user-info changes from the IM SDK to the remote service by turning the changed user ids
 * into a JSON array and sending it under category 4, code 0.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.handler.IUserSyncHandler;

import java.util.ArrayList;

public class UserSyncNotification implements IUserSyncHandler {

    public UserSyncNotification() {
    }

    @Override
    public void onUserInfoChange(ArrayList<Integer> uids) {
        String json = new Gson().toJson(uids);

        IMRemoteServiceBusiness.getInstance().notification(4, 0, json);
    }
}
