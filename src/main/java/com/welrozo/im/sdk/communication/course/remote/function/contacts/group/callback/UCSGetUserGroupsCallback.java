/*
 * Forwards each finished user-groups request to the shared contacts completion path. It passes the
 * result code, the UserGroupsResult, and a Gson built for group data to
 * JsonUtils.onContactsCompleted.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserGroupsCallback;
import com.welrozo.imsdk.service.result.UserGroupsResult;

/**
 * 获取用户加入群组列表回调
 *
 */

public class UCSGetUserGroupsCallback implements GetUserGroupsCallback{

	@Override
	public void onCompleted(int result, UserGroupsResult data) {
		// getGoupGson builds a new Gson on every call, so this completion never shares a converter
		// with other callbacks.
		JsonUtils.onContactsCompleted(result, data, GroupGsonBuilde.getGoupGson());
	}

}
