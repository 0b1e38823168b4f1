/*
 * Forwards friend sync events to the remote service with first argument 2, serializing each
 * payload with one lazily created Gson. The list events send their ids as a JSON array with codes
 * 0 to 4. A friend's group change sends a user id and group id pair as code 5. No handler checks
 * enterprise mode or empty lists, so an empty list goes out as [].
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.handler.IFriendSyncHandler;

import java.util.ArrayList;

/**
 * 将好友同步事件转发给远程服务
 */
public class FriendSyncNotification implements IFriendSyncHandler {
    private Gson mGson = null;

    private Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    @Override
    public void onFriendRemove(ArrayList<Integer> ids) {
        String response = getGson().toJson(ids);
        // Codes here are 0 remove, 1 add, 2 update, 3 group add, 4 group update and 5 group
        // change.
        IMRemoteServiceBusiness.getInstance().notification(2, 0, response);
    }

    @Override
    public void onFriendAdd(ArrayList<Integer> ids) {
        String response = getGson().toJson(ids);
        IMRemoteServiceBusiness.getInstance().notification(2, 1, response);

    }

    @Override
    public void onFriendUpdate(ArrayList<Integer> ids) {
        String response = getGson().toJson(ids);
        IMRemoteServiceBusiness.getInstance().notification(2, 2, response);

    }

    @Override
    public void onFriendGroupAdd(ArrayList<Integer> ids) {
        String response = getGson().toJson(ids);
        IMRemoteServiceBusiness.getInstance().notification(2, 3, response);

    }

    @Override
    public void onFriendGroupUpdate(ArrayList<Integer> ids) {
        String response = getGson().toJson(ids);
        IMRemoteServiceBusiness.getInstance().notification(2, 4, response);

    }

    @Override
    public void onFriendGroupChange(int userId, int groupId) {
        // Both numbers go into one JSON object, so moving user 5 to group 2 sends a single object
        // holding 5 and 2.
        UserIdGroupIdNotifyBean bean = new UserIdGroupIdNotifyBean(userId,groupId);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(2, 5, response);

    }
}
