/*
 * Relays a finished group search, its result code and SearchGroupResult, to the shared contacts
 * completion handler together with a group Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.SearchGroupCallback;
import com.welrozo.imsdk.service.result.SearchGroupResult;

/**
 * 群组查询回调
 *
 */

public class UCSSearchGroupCallback implements SearchGroupCallback{

	@Override
	public void onCompleted(int result, SearchGroupResult data) {
		// This method only delegates; the group Gson is rebuilt for this call rather than reused.
		JsonUtils.onContactsCompleted(result, data, GroupGsonBuilde.getGoupGson());
	}
	   
	   
}
