/*
 * Forwards a friend-list result to JsonUtils.onContactsCompleted with the friend Gson, so any
 * FriendState, FriendType or Sex values in it are written as integers.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetFriendsCallback;
import com.welrozo.imsdk.service.result.FriendsResult;

/**
 * 获取好友列表回调
 * @hide
 */
public class UCSGetFriendsCallback implements GetFriendsCallback {
	@Override
	public void onCompleted(int seqId, FriendsResult result) {
		JsonUtils.onContactsCompleted(seqId, result, FriendGsonBuilde.getFriendGson());
	}
}
