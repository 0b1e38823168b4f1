/*
 * Forwards a group action-notice settings result and its sequence id to
 * JsonUtils.onContactsCompleted, serialising with the group Gson built by GroupGsonBuilde.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.callback;

import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetGroupNoticeSetsCallback;
import com.welrozo.imsdk.service.result.GroupNoticeActionSetsResult;

/**
 * 获取群动作提示配置回调
 * @hide
 */
public class UCSGetGroupNoticeSetsCallback implements GetGroupNoticeSetsCallback {
	@Override
	public void onCompleted(int seqId, GroupNoticeActionSetsResult result) {
		JsonUtils.onContactsCompleted(seqId, result, GroupGsonBuilde.getGoupGson());
	}
}
