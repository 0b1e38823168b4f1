/*
 * Forwards a group-chat permission result and its sequence id to JsonUtils.onContactsCompleted,
 * serialising with the group Gson built by GroupGsonBuilde.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetGroupConversationPermissionCallback;
import com.welrozo.imsdk.service.result.GroupConversationPermissionResult;

/**
 * 获取群聊权限回调
 * @hide
 */
public class UCSGetGroupConversationPermissionCallback implements GetGroupConversationPermissionCallback {
	@Override
	public void onCompleted(int seqId, GroupConversationPermissionResult result) {
		JsonUtils.onContactsCompleted(seqId, result, GroupGsonBuilde.getGoupGson());
	}
}
