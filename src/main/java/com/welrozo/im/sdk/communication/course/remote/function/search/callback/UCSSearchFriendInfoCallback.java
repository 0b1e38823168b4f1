/*
 * Hands a friend-info search result and its request id to JsonUtils.onContactsCompleted along with
 * the friend Gson from FriendGsonBuilde, which the enterprise-user callback also uses.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchFriendInfoCallback;
import com.welrozo.imsdk.service.result.SearchFriendInfoResult;

public class UCSSearchFriendInfoCallback implements SearchFriendInfoCallback {
    @Override
    public void onCompleted(int reqId,SearchFriendInfoResult result) {
        Gson gson = FriendGsonBuilde.getFriendGson();
        JsonUtils.onContactsCompleted(reqId, result, gson);
    }
}
