/*
 * Delivers an enterprise-user search result through JsonUtils.onContactsCompleted with the friend
 * Gson from FriendGsonBuilde, the same Gson that friend-info search results use.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchEnterUserCallback;
import com.welrozo.imsdk.service.result.SearchEnterUserResult;

public class UCSSearchEnterUserCallback implements SearchEnterUserCallback {

    @Override
    public void onCompleted(int reqId,SearchEnterUserResult result) {
        Gson gson = FriendGsonBuilde.getFriendGson();
        JsonUtils.onContactsCompleted(reqId, result,gson);
    }
}
