/*
 * Forwards an apply-to-join-group result and its sequence id to JsonUtils.onContactsCompleted,
 * serialising with the group Gson built by GroupGsonBuilde.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.ApplyUserJoinGroupCallback;
import com.welrozo.imsdk.service.result.ApplyGroupResult;

/**
 * 申请加群回调
 * @hide
 */
public class UCSApplyUserJoinGroupCallback implements ApplyUserJoinGroupCallback {
	@Override
	public void onCompleted(int seqId, ApplyGroupResult result) {
		JsonUtils.onContactsCompleted(seqId, result, GroupGsonBuilde.getGoupGson());
	}
}
