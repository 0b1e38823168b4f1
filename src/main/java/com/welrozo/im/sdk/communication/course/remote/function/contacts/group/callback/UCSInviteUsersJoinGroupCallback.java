/*
 * Passes the server's answer to a join-group invitation, its result code and InviteGroupsResult,
 * unchanged to JsonUtils.onContactsCompleted.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.InviteUsersJoinGroupCallback;
import com.welrozo.imsdk.service.result.InviteGroupsResult;

/**
 *邀请加入群组后，服务器返回的回调
 *
 */

public class UCSInviteUsersJoinGroupCallback  implements InviteUsersJoinGroupCallback{

	@Override
	 public void onCompleted(int result, InviteGroupsResult data) {
		// The group Gson is passed instead of a default one, so the registered adapters handle the
		// group types rather than Gson's reflective handling.
		JsonUtils.onContactsCompleted(result, data, GroupGsonBuilde.getGoupGson());
	}

}
