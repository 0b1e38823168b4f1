/*
 * Forwards an add-group result and its sequence id to JsonUtils.onContactsCompleted, serialising
 * with the group Gson built by GroupGsonBuilde.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.AddGroupCallback;
import com.welrozo.imsdk.service.result.AddGroupResult;

/**
 * 添加群组回调
  * @hide
 */
public class UCSAddGroupCallback implements AddGroupCallback {

	@Override
	public void onCompleted(int seqId, AddGroupResult result) {
		JsonUtils.onContactsCompleted(seqId, result, GroupGsonBuilde.getGoupGson());
	}

}
