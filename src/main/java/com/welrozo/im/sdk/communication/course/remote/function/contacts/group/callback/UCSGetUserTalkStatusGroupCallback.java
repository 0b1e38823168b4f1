/*
 * Hands each completed group talk-status result, along with its result code, to the same contacts
 * completion path that the other group callbacks use.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserTalkStatusGroupCallback;
import com.welrozo.imsdk.service.result.GroupTalkStatusResult;

/**
 * 获取群组免打扰接收设置后群组成员成员列表回调
 *
 */

public class UCSGetUserTalkStatusGroupCallback implements  GetUserTalkStatusGroupCallback{

	@Override
	public void onCompleted(int result, GroupTalkStatusResult data) {
		// A freshly built group Gson goes along with the data, so the notify-state and reminder
		// adapters are available to the handler.
		JsonUtils.onContactsCompleted(result, data, GroupGsonBuilde.getGoupGson());
	}


}
