/*
 * Passes the add-friend-group result and its sequence id straight to
 * JsonUtils.onContactsCompleted, using the overload that takes no Gson instance.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback;

import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.AddFriendGroupCallback;
import com.welrozo.imsdk.service.result.AddFriendGroupResult;

/**
 * 添加好友分组回调
 * @hide
 */
public class UCSAddFriendGroupCallback implements AddFriendGroupCallback {
	@Override
	public void onCompleted(int seqId, AddFriendGroupResult result) {
		JsonUtils.onContactsCompleted(seqId, result);
	}
}
