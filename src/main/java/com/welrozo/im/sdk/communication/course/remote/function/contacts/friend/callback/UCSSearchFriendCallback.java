/*
 * Forwards a fuzzy friend-search result to JsonUtils.onContactsCompleted with the friend Gson, so
 * any FriendState, FriendType or Sex values in it are written as integers.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchFriendCallback;
import com.welrozo.imsdk.service.result.SearchFriendResult;

/**
 * 模糊搜索好友回调
 * @hide
 */
public class UCSSearchFriendCallback implements SearchFriendCallback {
	@Override
	public void onCompleted(int seqId, SearchFriendResult result) {
		JsonUtils.onContactsCompleted(seqId, result, FriendGsonBuilde.getFriendGson());
	}
}
